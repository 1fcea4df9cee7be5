// Stand-in for the timessquare calendar picker (package timessquare), not served here: one
// selected day cell as the picker hands it out (getSelectedCells).
package timessquare;

import java.util.Date;

public class f {

    private final Date date;

    f(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
