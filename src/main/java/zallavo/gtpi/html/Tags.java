/*
 * Common contract for tag builders: opening and closing strings, column span, style and bold text.
 */
package zallavo.gtpi.html;

public interface Tags 
{
	public void setColSpan(String col);
	public void setStyle(String col);
	public String getTestoBold(String testo);
	public String getOpenTag();
	public String getCloseTag();
	public String getOpenTag(String s, String align);
}
