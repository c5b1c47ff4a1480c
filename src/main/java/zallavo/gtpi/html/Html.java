/*
 * Gives the padded HTML opening and closing tags; the setters do nothing, and getTestoBold and the
 * two-argument getOpenTag return empty strings.
 */
package zallavo.gtpi.html;

public class Html implements Tags {

	private String tagOpenHTML =" <HTML> ";
	private String tagCloseHTML =" </HTML> ";
		
	public Html()
	{}

	public void setColSpan(String col)
	{
		
	}

	public String getOpenTag(String s, String align)
	  {
	    return "";
	  }

	public void setStyle(String col)
	{
		
	}
	
	public String getTestoBold(String testo)
	{
		return "";
	}

	public String getOpenTag()
	{
		return tagOpenHTML;
	}

	public String getCloseTag()
	{
		return tagCloseHTML;
	}

}
