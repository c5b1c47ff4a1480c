/*
 * Gives TABLE opening and closing tags, where the opening one ends with two spaces; the setters do
 * nothing and the remaining getters return empty strings.
 */
package zallavo.gtpi.html;

public class Table implements Tags {

	private String tagOpenTABLE =" <TABLE>  ";
	private String tagCloseTABLE =" </TABLE> ";
		
	public Table()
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
		return tagOpenTABLE;
	}

	public String getCloseTag()
	{
		return tagCloseTABLE;
	}

}
