/*
 * Describes the Unico model for non-commercial bodies: a fixed code and labels, a period label
 * with blanks left between "dal" and "al", the same properties file as UNISC and UNISP, and a
 * section-code to PDF table that initProspetti fills in the constructor.
 */
package zallavo.gtpi.modelli;

import java.util.Hashtable;

public class UNIENC implements Modello {
	
	String codice = "UNIENC";
	String descrizione ="UNICO 2007 Enti non commerciali ed equiparati";
	String descrizione_breve ="Unico ENC";
	String sigla = "Unico  2007";
	/**
	 * getperiodo_imposta returns this text as is, and the run of spaces is part of the string.
	 */
	String periodo_imposta ="Periodo di imposta dal             al";
	String file_props = "PDFSOC.properties";
	Hashtable prospetti = null;

	public UNIENC()
	{
	initProspetti();

	}
	
	public void initProspetti()
	{
		prospetti = new Hashtable();
		
		prospetti.put("LA", "datigen_2007.pdf");
		prospetti.put("L0", "datigen_2007.pdf");
		prospetti.put("L1", "AVVISI_irr.pdf");
		prospetti.put("L2", "AVVISI_mc.pdf");
		prospetti.put("L3", "AVVISI_mr.pdf");
		prospetti.put("L4", "AVVISI_nof24.pdf");
		// Sections draw on files with several prefixes: A and D to G use UPF files, B uses a USC
		// file, C and RS use UENC files, and RT uses a USP file.
		prospetti.put("A", "UPF2007_prospetto_A.pdf");
		prospetti.put("B", "USC2007_prospetto_B.pdf");
		prospetti.put("C", "UENC2007_prospetto_C.pdf");
		prospetti.put("D", "UPF2007_prospetto_D.pdf");
		prospetti.put("E", "UPF2007_prospetto_E.pdf");
		prospetti.put("F", "UPF2007_prospetto_F.pdf");
		prospetti.put("G", "UPF2007_prospetto_G.pdf");
		prospetti.put("RS", "UENC2007_prospetto_RS.pdf");
		prospetti.put("RT", "USP2007_prospetto_RT.pdf");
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
