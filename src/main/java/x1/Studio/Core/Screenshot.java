/*
 * Holds one screenshot's name, file path, size, creation text and type as public strings; the
 * no-argument constructor leaves every field empty.
 */
package x1.Studio.Core;

public class Screenshot {
    public String Name = "";
    public String FilePath = "";
    public String Size = "";
    public String Create = "";
    public String Type = "";

    public Screenshot() {

    }

    public Screenshot(String Name, String FilePath, String Size, String Create, String Type) {
        this.Name = Name;
        this.FilePath = FilePath;
        this.Size = Size;
        this.Create = Create;
        this.Type = Type;
    }
}
