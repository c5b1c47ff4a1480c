/*
 * Describes the 770 model: a fixed code and labels, where the short description equals the full
 * one and the sigla adds "(*)", plus a section-code to PDF table that initProspetti fills at
 * construction.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class M770 implements Modello {
	
	String codice = "M770";
	String descrizione ="770/2007";
	String descrizione_breve = "770/2007";
	String sigla = "770/2007 (*)";
	String periodo_imposta ="";
	String file_props = "PDF770.properties";
	Hashtable prospetti = null;
	
	public M770()
	{
	initProspetti();
	
	}
	
	public void initProspetti()
	{
		prospetti = new Hashtable();
		
		prospetti.put("LA", "datigen_2007.pdf");
		prospetti.put("L0", "datigen_2007.pdf");
		// There is no L2 key here, unlike L1 and L3, so get("L2") returns null.
		prospetti.put("L1", "AVVISI_irr.pdf");
		prospetti.put("L3", "AVVISI_mr.pdf");
		// S1 to S4 each map to a separate file.
		prospetti.put("S1", "7702007_prospetto_SXOR.pdf");
		prospetti.put("S2", "7702007_prospetto_SXOI.pdf");
		prospetti.put("S3", "7702007_prospetto_SXSR.pdf");
		prospetti.put("S4", "7702007_prospetto_SXSI.pdf");
		prospetti.put("F", "7702007_prospetto_F.pdf");
		prospetti.put("G", "7702007_prospetto_G.pdf");
		// H maps to the same file name as in the IVA, 730 and Unico models.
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
