/*
 * Gives the padded TR opening and closing tags; every other Tags method does nothing or returns an
 * empty string.
 */
package zallavo.gtpi.html;

public class Tr implements Tags {

	private String tagOpenTR =" <TR> ";
	private String tagCloseTR =" </TR> ";
		
	public Tr()
	{}

	public String getOpenTag(String s, String align)
	  {
	    return "";
	  }

	public void setColSpan(String col)
	{
		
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
		return tagOpenTR;
	}

	public String getCloseTag()
	{
		return tagCloseTR;
	}

}
