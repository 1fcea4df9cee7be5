// Stand-in for the timessquare calendar picker (package timessquare), not served here: one
// selected day cell as the picker hands it out (getSelectedCells); its caller only keeps the list.
package timessquare;

public class f {
}
