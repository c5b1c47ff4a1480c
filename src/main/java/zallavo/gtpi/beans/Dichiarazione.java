/*
 * Serializable record of one declaration: taxpayer and declarant data, competent-office data,
 * choice type and date, amounts and an optional table of payments, nearly all as strings behind
 * plain accessors. The identifier is the protocol field, reached through getId and setId, which
 * Fornitura uses as the key when storing declarations. Payments are read through hasVersamenti,
 * getSize_versamenti and getVersamenti, and only the first two handle a table that was never set.
 * subFornitura and campoLibero start empty, the counter at 0 and the flag false, and every other
 * field stays null until set.
 */
package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Dichiarazione implements Serializable
{
	
	//Variabili relative ai dati generali della dichiarazione originaria
	private String protocollo;
	private String tipo770;
	private String modello;
	private String descrizione;
	private String flag_pf_pnf;
	private String codice_fiscale_contr;
	private String denom_contr;
	private String identif_pagam;
	private String codice_fiscale_dic;
	private String denom_dic;
	private String indirizzo_dic;
	private String cap_dic;
	private String comune_dic;
	private String provincia_dic;
	private String cod_carica;
	private String tipo_com;
	private String dizione_uffcomp;
	private String indirizzo_uffcomp;
	private String cap_uffcomp;
	private String comune_uffcomp;
	private String prov_uffcomp;
	private String prospetti;
	private String valuta;
	private String importo_irr;
	private String nome_file_dic;
	private String utente;
	private String num_com;
	private String progr_com;
	private String tipo_scelta;
	private String data_scelta;
	private String importo_vers;
	private String cod_tipo_scelta;
	/**
	 * Payments table, which stays null until setVersamenti is called; getVersamenti needs it
	 * non-null.
	 */
	private Hashtable versamenti;
	private String importo_F24;
	/**
	 * These two start as empty strings, unlike the other string fields, so their getters return
	 * non-null until a setter passes null.
	 */
	private String subFornitura = "";
	private String campoLibero = "";
	/**
	 * Counter set through setnumComunicazioniAss, starting at 0.
	 */
	private int numComunicazioniAss = 0;
	
	/**
	 * Starts false and changes only through setVers_insuff.
	 */
	private boolean vers_insuff = false;
	
	    
	/**
	 * Costruisce una stringa riepilogativa con i principali campi della dichiarazione
	 * @return la stringa riepilogativa
	 */
	public String toString()
	{
		String dich_to_string="";
		// The id line prints the protocol field, since getId reads it.
		dich_to_string="ID DICHIARAZIONE="+getId()+"\n";
		dich_to_string+="CODICE FISCALE="+getCodice_fiscale_contr()+"\n";
		dich_to_string+="PROSPETTI="+getProspetti()+"\n";
		// Prints importo_F24, not importo_vers.
		dich_to_string+="IMPORTO="+getImporto_F24()+"\n";
		dich_to_string+="DATA SCELTA"+getData_scelta()+"\n";
		dich_to_string+="TIPO SCELTA"+getCod_tipo_scelta();
		
		return dich_to_string;
	}
	
	public String getTipo770() {
		return tipo770;
	}
	public void setTipo770(String newTipo770) {
		tipo770 = newTipo770;
	}
	/**
	 * No separate id field exists: id and protocol are the same value.
	 */
	public String getId() {
		return protocollo;
	}
	/**
	 * Changing the id after the object was put into a Fornitura table does not re-key that entry.
	 */
	public void setId(String newId) {
		protocollo = newId;
	}
	
	public void setCodice_fiscale_contr(String newCodice_fiscale_contr)
	{
		this.codice_fiscale_contr=newCodice_fiscale_contr;
	}
	public String getCodice_fiscale_contr()
	{
		return codice_fiscale_contr;
	}
	
	public void setProspetti(String newProspetti) 
	{
		prospetti = newProspetti;
	}
	
	public String getProspetti()
	{
		return prospetti;
	}
	
	public void setTipo_scelta(String newTipo_scelta)
	{
		tipo_scelta = newTipo_scelta;
	}
	
	public String getTipo_scelta()
	{
		return tipo_scelta;
	}
	
	public void setData_scelta(String newData_scelta)
	{
		data_scelta = newData_scelta;
	}
	
	public String getData_scelta()
	{
		return data_scelta;
	}
	
	/**
	 * Kept separate from importo_F24; neither amount is derived from the other here.
	 */
	public void setImporto_vers (String newImporto_vers)
	{
		importo_vers = newImporto_vers;
	}
	
	public String getImporto_vers ()
	{
		return importo_vers;
	}

	public Vector getVersamenti() 
	{
		// Copies the table's values into a new Vector, so adding to or removing from the result
		// leaves the table unchanged, though the payment objects are shared. Order follows the
		// table's enumeration, not insertion. A null table throws NullPointerException here, so
		// check hasVersamenti first.
		Vector vers = new Vector();
		Enumeration elencoVersamenti;
		elencoVersamenti = versamenti.elements();
		while(elencoVersamenti.hasMoreElements())
		{
			vers.addElement(elencoVersamenti.nextElement());
		}
		
		return vers;
		
	}
	
	public boolean hasVersamenti()
	{
		// False both when no table was set and when it is empty.
		if(versamenti != null && versamenti.size() > 0)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Stores the given table itself, so later changes to it show up here.
	 */
	public void setVersamenti(Hashtable versamenti) {
		this.versamenti = versamenti;
	}
	
	public void setDescrizione (String newDescrizione)
	{
		descrizione = newDescrizione;
	}
	
	public String getDescrizione ()
	{
		return descrizione;
	}
	
	public void setCod_tipo_scelta (String newCod_tipo_scelta)
	{
		cod_tipo_scelta = newCod_tipo_scelta;
	}
	
	public String getCod_tipo_scelta ()
	{
		return cod_tipo_scelta;
	}
	
	
	public void setModello (String newModello)
	{
		modello = newModello;
	}
	public String getModello ()
	{
		return modello;
	}
	
	
	
	public void setFlag_pf_pnf (String newFlag_pf_pnf)
	{
		flag_pf_pnf = newFlag_pf_pnf;
	}
	public String getFlag_pf_pnf ()
	{
		return flag_pf_pnf;
	}
	
	public void setDenom_contr (String newDenom_contr)
	{
		denom_contr = newDenom_contr;
	}


	public void setIdentif_pagam (String newIdentif_pagam)
	{
		identif_pagam = newIdentif_pagam;
	}
	
	public String getDenom_contr ()
	{
		return denom_contr;
	}
	
	public String getIdentif_pagam ()
	{
		return identif_pagam;
	}
	
	
	public void setCodice_fiscale_dic (String newCodice_fiscale_dic)
	{
		codice_fiscale_dic = newCodice_fiscale_dic;
	}
	public String getCodice_fiscale_dic ()
	{
		return codice_fiscale_dic;
	}
	public void setDenom_dic (String newDenom_dic)
	{
		denom_dic = newDenom_dic;
	}
	public String getDenom_dic ()
	{
		return denom_dic;
	}
	public void setIndirizzo_dic (String newIndirizzo_dic)
	{
		indirizzo_dic = newIndirizzo_dic;
	}
	public String getIndirizzo_dic ()
	{
		return indirizzo_dic;
	}
	public void setCap_dic (String newCap_dic)
	{
		cap_dic = newCap_dic;
	}
	public String getCap_dic ()
	{
		return cap_dic;
	}
	public void setComune_dic (String newComune_dic)
	{
		comune_dic = newComune_dic;
	}
	public String getComune_dic ()
	{
		return comune_dic;
	}
	public void setProvincia_dic (String newProvincia_dic)
	{
		provincia_dic = newProvincia_dic;
	}
	public String getProvincia_dic ()
	{
		return provincia_dic;
	}
	public void setCod_carica (String newCod_carica)
	{
		cod_carica = newCod_carica;
	}
	public String getCod_carica ()
	{
		return cod_carica;
	}
	public void setTipo_com (String newTipo_com)
	{
		tipo_com = newTipo_com;
	}
	public String getTipo_com ()
	{
		return tipo_com;
	}
	public void setCap_uffcomp (String newCap_uffcomp)
	{
		cap_uffcomp = newCap_uffcomp;
	}
	public String getCap_uffcomp ()
	{
		return cap_uffcomp;
	}
	
	public void setDizione_uffcomp (String newDizione_uffcomp)
	{
		dizione_uffcomp = newDizione_uffcomp;
	}
	public String getDizione_uffcomp ()
	{
		return dizione_uffcomp;
	}
	public void setComune_uffcomp (String newComune_uffcomp)
	{
		comune_uffcomp = newComune_uffcomp;
	}
	public String getComune_uffcomp ()
	{
		return comune_uffcomp;
	}
	public void setProv_uffcomp (String newProv_uffcomp)
	{
		prov_uffcomp = newProv_uffcomp;
	}
	public String getProv_uffcomp ()
	{
		return prov_uffcomp;
	}

	public void setIndirizzo_uffcomp (String newIndirizzo_uffcomp)
	{
		indirizzo_uffcomp = newIndirizzo_uffcomp;
	}
	public String getIndirizzo_uffcomp ()
	{
		return indirizzo_uffcomp;
	}
	public void setNome_file_dic (String newNome_file_dic)
	{
		nome_file_dic = newNome_file_dic;
	}
	public String getNome_file_dic ()
	{
		return nome_file_dic;
	}

	public void setUtente (String newUtente)
	{
		utente = newUtente;
	}
	public String getUtente ()
	{
		return utente;
	}
	
	public void setNum_com (String newNum_com)
	{
		num_com = newNum_com;
	}
	public String getNum_com ()
	{
		return num_com;
	}
	public void setProgr_com (String newProgr_com)
	{
		progr_com = newProgr_com;
	}
	public String getProgr_com ()
	{
		return progr_com;
	}
	
	/**
	 * Default serialization writes every field, including the payments table, so every object in
	 * that table must be serializable or writing fails.
	 */
	private void writeObject(ObjectOutputStream oos)
		throws IOException
	{
		oos.defaultWriteObject();
	}

	/**
	 * Restores the fields by the default rules, with no extra checks.
	 */
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();
	}
	
	public void setImporto_F24 (String newImporto_F24)
	{
		this.importo_F24 = newImporto_F24;
	}
	
	public String getImporto_F24 ()
	{
		return this.importo_F24;
	}
	
	
	public void setVers_insuff (boolean newVers_insuff)
	{
		this.vers_insuff = newVers_insuff;
	}
	
	public boolean isVers_insuff()
	{
		return this.vers_insuff;
	}
	
	/**
	 * @param sub The subFornitura to set.
	 */
	public void setSubFornitura(String sub)
	{
		this.subFornitura = sub;
	}
	
	/**
	 * @return Returns the subFornitura.
	 */
	public String getSubFornitura()
	{
		return this.subFornitura;
	}
	
	/**
	 * @param campo The campoLibero to set.
	 */
	public void setCampoLibero(String campo)
	{
		this.campoLibero = campo;
	}
	/**
	 * @return Returns the campoLibero.
	 */
	public String getCampoLibero()
	{
		return this.campoLibero;
	}
	
	/**
	 * @return il numero di versamenti associati, 0 se non impostati
	 */
	public int getSize_versamenti()
	{
		// Returns 0 for a table never set, such as right after construction, instead of throwing
		// as getVersamenti would.
		if(versamenti == null)
		{
			return 0;
		}
		
		return versamenti.size();
	}
	
	/**
	 * Plain setter with no check that the count is non-negative.
	 */
	public void setnumComunicazioniAss(int campo){
		this.numComunicazioniAss = campo;
	}
	public int getnumComunicazioniAss(){
		return numComunicazioniAss;
	}

}
