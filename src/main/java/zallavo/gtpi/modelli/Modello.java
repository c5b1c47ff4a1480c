/*
 * Contract for return models: identifying strings, properties file name, period label and the
 * section-to-PDF table.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public interface Modello 
{
	public String getcodice();
	public String getdescrizione();
	public String getdescrizione_breve();
	public String getsigla();
	public String getfileProps();
	public String getperiodo_imposta();
	public Hashtable getprospetti();
}
