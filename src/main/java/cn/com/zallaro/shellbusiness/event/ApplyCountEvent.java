package cn.com.zallaro.shellbusiness.event;

/**
 * Tells the applicant screen how many rows a list of one status (0 sign-ups, else hires) holds.
 */
public class ApplyCountEvent {
    private int status;
    private int count;

    public ApplyCountEvent(int status, int count) {
        this.status = status;
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
