package wet.wired.protocol;

/**
 * This interface is for implementation 
 * by classes that need quick parsing of 
 * return codes
 */		
public interface ReturnCodeChecker {
	/**
	 * Each check comes in an int and a String form; implementations decide which codes fall into
	 * each group.
	 */
	public boolean isError(int code);
	public boolean isError(String code);
	public boolean isOk(int code);
	public boolean isOk(String code);				
	public boolean isValid(int code);
	public boolean isValid(String code);				
	public boolean isWarning(int code);
	public boolean isWarning(String code);

}
