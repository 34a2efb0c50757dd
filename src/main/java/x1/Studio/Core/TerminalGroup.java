/*
 * Serializable wrapper around one Terminal, used as a device-list entry. The terminal is fixed at
 * construction and read back through getGroup.
 */
package x1.Studio.Core;

import java.io.Serializable;

/**
 * 广域网设备列表的一项，getGroup给出该项的终端
 */
public class TerminalGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Terminal Group;

    public TerminalGroup(Terminal Group) {
        this.Group = Group;
    }

    public Terminal getGroup() {
        return Group;
    }
}
