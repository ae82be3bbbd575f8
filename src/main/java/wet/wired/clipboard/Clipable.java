/*
 * Contract for types that implement toClipboard and fromClipboard, neither taking arguments nor
 * returning anything.
 */
package wet.wired.clipboard;

public interface Clipable
{public abstract void toClipboard();
 public abstract void fromClipboard();
}
