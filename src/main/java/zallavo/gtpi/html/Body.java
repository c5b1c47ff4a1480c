/*
 * Gives fixed BODY opening and closing tags, each padded by a space on both sides; the setters do
 * nothing and getTestoBold returns an empty string.
 */
package zallavo.gtpi.html;

public class Body implements Tags {

	private String tagOpenBODY =" <BODY> ";
	private String tagCloseBODY =" </BODY> ";
		
	public Body()
	{}

	public void setColSpan(String col)
	{
	}
	
	public String getTestoBold(String testo)
	{
		return "";
	}

	public void setStyle(String align)
	{
	}

	public String getOpenTag()
	{
		return tagOpenBODY;
	}
	
	/**
	 * Ignores both arguments and returns the same tag as getOpenTag().
	 */
	public String getOpenTag(String s, String align)
	  {
	    return tagOpenBODY;
	  }

	public String getCloseTag()
	{
		return tagCloseBODY;
	}

}
