/*
 * Builds table-cell tags; setColSpan and setStyle store attribute text that later getOpenTag()
 * calls insert, so they must run first. Each setter clears its attribute before checking, so an
 * empty argument removes it, while a null one throws a NullPointerException.
 */
package zallavo.gtpi.html;

public class Td implements Tags {

	private String tagOpenTD =" <TD";
	private String tagCloseTD =" </TD> ";
	private String tagClose ="> ";
	private String colSpan = "";
	private String style = "";
		
	public Td()
	{
	}

	public void setColSpan(String col)
	{
		colSpan ="";
		if (!col.equalsIgnoreCase("")) 
			colSpan=" COLSPAN="+col;
	}

	public void setStyle(String align)
	  {
	    style = "";
	    if (!align.equalsIgnoreCase("")) {
	      style = " style='text-align:" + align + "';";
	    }
	  }
	
	public String getTestoBold(String testo)
	{
		String s = "";
		if (!testo.equalsIgnoreCase("")) 
			s="<b>"+testo+"</b>";				
		return s;
	}
	
	public String getOpenTag()
	{
		String tagTD="";
		tagTD=tagOpenTD+colSpan+style+tagClose;
		return tagTD;
	}

	/**
	 * Leaves out the stored style; with no column span set, width "30" and align "left" give " <TD
	 * WIDTH=30% ALIGN = left> ".
	 */
	public String getOpenTag(String width, String align)
	  {
	    String tagTD = "";
	    String _align = "ALIGN = " + align;
	    String _width = " WIDTH=" + width + "%";
	    tagTD = tagOpenTD + _width + colSpan + " " + _align + tagClose;
	    return tagTD;
	  }
	
	public String getCloseTag()
	{
		return tagCloseTD;
	}
}
