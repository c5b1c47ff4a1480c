/*
 * Serializable container for one supply: a SmartFornitura header plus tables of declarations and
 * communications. Header accessors such as getId or setData_fornitura forward to the header.
 * Replacing it with setIntestazione changes what they read and write, and a null header makes them
 * throw. Declarations are keyed by their protocol through getId and communications by
 * getProtocollo; a repeated key replaces the earlier entry and a null key throws. toString prints
 * the header values followed by every declaration.
 */
package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Fornitura implements Serializable 
{
	
	//Variabili relative ai dati generali della fornitura
	private SmartFornitura intestazione;
	private Hashtable dichiarazioni;
	private Hashtable comunicazioni;

	/**
	 * Public, so any class can change these without accessors. Because default serialization
	 * includes them, their contents must be serializable.
	 */
	public Hashtable	hashContenitoreB = new Hashtable();/* Si utilizza per eliminare i B duplicati 
														   (B con stesso protocollo, soggetto delegato e rapporto finanziario) */

	public Hashtable	hashStringB = new Hashtable();		// Si utilizza per i B duplicati effettivi
	
	public String		recordZ = "";
	
	
	/**
	 * Starts with an empty header and empty tables, so the insert methods work at once.
	 */
	public Fornitura ()
	{
		intestazione = new SmartFornitura ();
		dichiarazioni = new Hashtable();
		comunicazioni = new Hashtable();
	}
	
	
	
	/**
	 * @return Returns the dichiarazioni.
	 */
	public Hashtable getDichiarazioni()
	{
    	return dichiarazioni;
	}



	public void insertDichiarazione (Dichiarazione dichiarazione)
	{
		dichiarazioni.put(dichiarazione.getId(), dichiarazione);
	}
	
	public void insertComunicazione (Comunicazione comunicazione)
	{
		comunicazioni.put(comunicazione.getProtocollo(), comunicazione);
	}
	
	public void setId (String newId)
	{
		intestazione.setId ( newId);
	}  
	public String getId ()
	{
		return intestazione.getId () ;
	}
	  
	
	public void setCod_intermed (String newCod_intermed)
	{
		intestazione.setCod_intermed ( newCod_intermed);
	}
	public String getCod_intermed ()
	{
		return intestazione.getCod_intermed () ;
	}
	  
	
	public void setData_fornitura (String newData_fornitura)
	{
		intestazione.setData_fornitura ( newData_fornitura);
	}
	public String getData_fornitura ()
	{
		return intestazione.getData_fornitura() ;
	}
	  
	
	public void setTot_dic (String newTot_dic)
	{
		intestazione.setTot_dic  ( newTot_dic);
	}
	public String getTot_dic ()
	{
		return intestazione.getTot_dic () ;
	}
	  
	
	public void setNum_dich_non_lav (String newNum_dich_non_lav)
	{
		intestazione.setNum_dich_non_lav ( newNum_dich_non_lav);
	}
	public String getNum_dich_non_lav ()
	{
		return intestazione.getNum_dich_non_lav () ;
	}

	public void setData_conferma (String newData_conferma)
	{
		intestazione.setData_conferma ( newData_conferma);
	}
	public String getData_conferma ()
	{
		return intestazione.getData_conferma () ;
	}

	/**
	 * The flag is an int, unlike the other header values, which are strings.
	 */
	public int getFlag_fornitura ()
	{
		return intestazione.getFlag_fornitura()  ;
	}

	public void setFlag_fornitura (int  newFlag_fornitura)
	{
		intestazione.setFlag_fornitura  ( newFlag_fornitura);
	}
	public void setIntestazione(SmartFornitura intestazione) {
		this.intestazione = intestazione;
	}

	public SmartFornitura getIntestazione(){
			return this.intestazione;
		
	}



	/**
	 * Replaces the table itself; a null table makes insertDichiarazione and toString throw.
	 */
	public void setDichiarazioni(Hashtable dichiarazioni) {
		this.dichiarazioni = dichiarazioni;
	}
	
	/**
	 * Returns the live table. With no setter, this and insertComunicazione are the ways to change
	 * the communications.
	 */
	public Hashtable getComunicazioni() {
		return this.comunicazioni;
	}
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		ois.defaultReadObject();		
	}
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
	}
  /**
   * Communications are not included, only the header values and the declarations in table order.
   */
  public String toString()
  {
  	String forn_to_string="";
		Enumeration elencoDichiarazioni; //enumeration per le dichiarazioni
		forn_to_string+="ID="+getId()+"\nCODICE INTERMEDIARIO="+getCod_intermed()+"\nDATA FORNITURA="+getData_fornitura()+"\nTOTALE DICHIARAZIONI="+getTot_dic()+"\nTOTALE DICHIARAZIONI NON LAVORATE="+getNum_dich_non_lav()+"\nDICHIARAZIONI:\n"; 
		
  	elencoDichiarazioni = dichiarazioni.elements();
		while(elencoDichiarazioni.hasMoreElements())
		{
			Dichiarazione dich = (Dichiarazione)elencoDichiarazioni.nextElement();
			forn_to_string+=dich.toString();
		}
		return forn_to_string;
  }

  
}
