/*
 * Serializable short form of a declaration: supply id, protocol (read and set as the id),
 * declarant tax code, F24 amount, model, choice type and date, and a free user field.
 * getImporto_F24_formattato turns the stored digit string into a display amount through Utility.
 * toString prints the id, tax code and raw amount.
 */
package zallavo.gtpi.beans;

import zallavo.gtpi.util.Utility;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SmartDichiarazione implements Serializable
	{
	private String idFornitura;		
	private String protocollo;
	private String codice_fiscale_dic;
	private String importo_F24;
	private String modello;	
 	private String data_scarico;
	private String tipo_scelta;
	private String data_scelta;
	private boolean vers_insuff = false;
	private String campoUtente;

	
	public String toString()
	{
		String dich_to_string="";
		dich_to_string="ID DICHIARAZIONE="+getId()+"\n";
		dich_to_string+="CODICE FISCALE="+getCodice_fiscale_dic()+"\n";
		// The amount is printed raw, without formatting, and its label starts with a space.
		dich_to_string+=" IMPORTO="+getImporto_F24()+"\n";
		
		return dich_to_string;
	}


	/**
	 * Same value as the protocol field; there is no separate id.
	 */
	public String getId() {
		return protocollo;
	}

	public void setId(String newId) {
		protocollo = newId;
	}

	/**
	 * @return Returns the idFornitura.
	 */
	public String getIdFornitura() {
		return idFornitura;
	}
	/**
	 * @param newIdFornitura The idFornitura to set.
	 */
	public void setIdFornitura(String newIdFornitura) {
		idFornitura = newIdFornitura;
	}
	
	public void setModello (String newModello)
	{
		modello = newModello;
	}
	public String getModello ()
	{
		return modello;
	}
	
	
	
	/**
	 * Default serialization, so all fields are written, including those without accessors.
	 */
	private void writeObject(ObjectOutputStream oos)
		throws IOException
	{
		oos.defaultWriteObject();
	}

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
	
	public String getImporto_F24_formattato ()
	{	
		// An 18-zero amount skips formatting and yields "0,00". Any other value has its leading
		// zeros stripped before Utility formats it, and a null amount throws NullPointerException
		// here.
		if(!this.importo_F24.equalsIgnoreCase("000000000000000000"))return Utility.formattaImportoEuroPerUI(Utility.eliminaZeriPrefissi(this.importo_F24),false);
		else return "0,00";
	
	}
	
	public void setCodice_fiscale_dic (String newCodice_fiscale_dic)
	{
		codice_fiscale_dic = newCodice_fiscale_dic;
	}
	public String getCodice_fiscale_dic ()
	{
		return codice_fiscale_dic;
	}
	
	
	
	/**
	 * @return Returns the campoUtente.
	 */
	public String getCampoUtente() {
		return campoUtente;
	}
	/**
	 * @param campoUtente The campoUtente to set.
	 */
	public void setCampoUtente(String campoUtente) {
		this.campoUtente = campoUtente;
	}
	
	public void setTipo_scelta(String newTipo_scelta)
	{
		tipo_scelta = newTipo_scelta;
	}
	
	public String getTipo_scelta()
	{
		return tipo_scelta;
	}
	
	public String getData_scelta()
	{
		return data_scelta;
	}
	public void setData_scelta(String newData_scelta)
	{
		data_scelta = newData_scelta;
	}
	
	
	
	
	}
