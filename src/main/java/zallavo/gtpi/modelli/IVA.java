/*
 * Describes the IVA return model with a fixed code, labels and properties file name, plus a table
 * mapping section codes to PDF file names that the constructor fills through initProspetti.
 * getprospetti hands out the live table, so changes a caller makes to it affect this model.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class IVA implements Modello {
	
	String codice = "IVA";
	String descrizione ="IVA 2007";
	String descrizione_breve = "Dich. IVA";
	String sigla = "  IVA  2007";
	String periodo_imposta ="";
	String file_props = "PDFIVA.properties";
	Hashtable prospetti = null;
	
	public IVA()
	{
	initProspetti();	

	}
	
	public void initProspetti()
	{
		prospetti = new Hashtable();
		
		// LA and L0 resolve to the same PDF, and codes not listed give null from get.
		prospetti.put("LA", "datigen_2007.pdf");
		prospetti.put("L0", "datigen_2007.pdf");
		prospetti.put("L1", "AVVISI_irr.pdf");
		prospetti.put("L2", "AVVISI_mc.pdf");
		prospetti.put("L3", "AVVISI_mr.pdf");
		prospetti.put("A", "IVA2007_prospetto_A.pdf");
		prospetti.put("B", "IVA2007_prospetto_B.pdf");
		prospetti.put("C", "IVA2007_prospetto_C.pdf");
		prospetti.put("E", "IVA2007_prospetto_E.pdf"); 
		prospetti.put("H", "F242007_prospetto_H.pdf");
	}

	
	public String getcodice()
	{
		return codice;
	}

	public String getdescrizione()
	{
		return descrizione;
	}

	public String getdescrizione_breve()
	{
		return descrizione_breve;
	}

	public String getfileProps()
	{
		return file_props;
	}

	public String getperiodo_imposta()
	{
		return periodo_imposta;
	}

	public Hashtable getprospetti()
	{
		return prospetti;
	}

	public String getsigla()
	{
		return sigla;
	}

}
