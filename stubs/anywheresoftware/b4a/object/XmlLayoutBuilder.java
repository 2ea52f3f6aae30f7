// Stand-in for the B4A XmlLayoutBuilder library; the project only creates it.
package anywheresoftware.b4a.object;

public class XmlLayoutBuilder {
}
