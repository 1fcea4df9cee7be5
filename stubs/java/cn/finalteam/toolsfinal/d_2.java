// Stand-in for ToolsFinal (cn.finalteam.toolsfinal), not served here: the string check some
// callers use under its short name.
package cn.finalteam.toolsfinal;

public class d_2 {

    /** Whether the text is null or empty. */
    public static boolean b(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
