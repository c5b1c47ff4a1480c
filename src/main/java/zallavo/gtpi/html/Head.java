/*
 * Gives HEAD tags; the no-argument opening form appends a meta element declaring the windows-1252
 * character set directly after the padded tag.
 */
package zallavo.gtpi.html;

public class Head implements Tags {

	private String tagOpenHEAD =" <HEAD> ";
	private String tagCloseHEAD =" </HEAD> ";
	private String oggettoHead = "<meta http-equiv=Content-Type content='text/html; charset=windows-1252'>";

	public Head()
	{}

	public void setColSpan(String col)
	{
	}
	
	public void setStyle(String align)
	{
	}
	
	public String getTestoBold(String testo)
	{
		return "";
	}

	

	public String getOpenTag()
	{
		return tagOpenHEAD+oggettoHead;
	}
	
	/**
	 * Returns an empty string, so neither the tag nor the meta element comes out this way.
	 */
	public String getOpenTag(String s, String align)
	  {
	    return "";
	  }

	public String getCloseTag()
	{
		return tagCloseHEAD;
	}


}
