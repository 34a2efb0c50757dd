/*
 * Holds one recorded video's name, file path, size and creation text as public strings, each
 * defaulting to empty.
 */
package x1.Studio.Core;

public class RecordVideo {
    public String Name = "";
    public String FilePath = "";
    public String Size = "";
    public String Create = "";

    public RecordVideo() {

    }

    public RecordVideo(String Name,String FilePath,String Size,String Create) {
        this.Name = Name;
        this.FilePath = FilePath;
        this.Size = Size;
        this.Create = Create;
    }
}
