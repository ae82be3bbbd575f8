/*
 * One-method contract returning an InputStream for the object passed to rewind.
 */
package wet.wired.file;

public interface RewindInterface
{public java.io.InputStream rewind(Object objA);
}
