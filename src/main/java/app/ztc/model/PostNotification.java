/*
 * Immutable holder of one granted flag. equals, hashCode and toString depend only on that flag, so
 * any two instances with the same flag are equal.
 */
package app.ztc.model;

public final class PostNotification {
    public final boolean granted;

    public PostNotification(boolean granted) {
        this.granted = granted;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PostNotification) && this.granted == ((PostNotification) other).granted;
    }

    public int hashCode() {
        return Boolean.hashCode(this.granted);
    }

    public String toString() {
        return "PostNotification(granted=" + this.granted + ")";
    }
}
