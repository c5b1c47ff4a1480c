/*
 * A serializable bean for the header data of one supply. It holds ids, dates and counts as
 * strings, status flags, progressive numbers, and a table of per-supply vectors, all read and
 * written through plain getters and setters with no validation. Most String fields start as "",
 * but id, cod_intermed, data_fornitura, tot_dic, num_dich_non_lav, data_conferma,
 * num_dich_estratte and num_forn_create stay null until set. Serialization writes every
 * non-transient field in the default form.
 */
package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a member can make previously written copies fail to load.
 */
public class SmartFornitura implements Serializable {
	
	private String id;
	private String cod_intermed;
	private String data_fornitura;
	private String tot_dic;
	private String num_dich_non_lav;
	private String data_conferma;
	private String tot_rec_tipoc = "";
	private String modello = "";
	private	String sede_interm = "";
	private	String tipo_out_interm = "";
	private String protocollo_invio = "";
	private	String versione_modulo = "";
	private	String data_versione = "";
	private	String flag_stato = "";
	private	String tipo_file  = "";
    /**
     * Counter starting at 0; it changes only through setFlag_fornitura or incrementaFlagFornitura.
     */
    private int flag_fornitura = 0;
    private boolean vers_insuff = false;
    private String dic_errate = ""; 
    private String tipo_record = "";
    private String num_dich_estratte;
    private String num_forn_create;
    /**
     * Integer progressive, read and written through getProgressivo/setProgressivo, not through the
     * record methods.
     */
    private int prog_subFornitura = 0;
    /**
     * Default record progressive as a five-character string; setProgressivoRecord stores its
     * argument as given, with no padding.
     */
    private String prog_record = "00001";
    private String tipo_com = "";
    /**
     * Raw Hashtable that maps a supply id to a Vector; being a Hashtable, it rejects null keys and
     * null values with NullPointerException.
     */
    private Hashtable h_smartdich = new Hashtable();
    
    
    /**
     * A second call with the same fornId replaces the earlier Vector rather than merging the two.
     */
    public void setH_Smartdich(String fornId, Vector v){
    	h_smartdich.put(fornId,v);
    }
    
    /**
     * Returns the live table, not a copy, so a caller's changes alter this bean and are serialized
     * with it.
     */
    public Hashtable getH_Smartdich(){
    	return h_smartdich;
    }

  public void setId (String newId) {
    id = newId;
  }


  public String getId () {
    return id;
  }


  public void setCod_intermed (String newCod_intermed) {
    cod_intermed = newCod_intermed;
  }


  public String getCod_intermed () {
    return cod_intermed;
  }


  public void setData_fornitura (String newData_fornitura) {
    data_fornitura = newData_fornitura;
  }


  public String getData_fornitura () {
    return data_fornitura;
  }


  public void setTot_dic (String newTot_dic) {
    tot_dic = newTot_dic;
  }


  public String getTot_dic () {
    return tot_dic;
  }


  public void setNum_dich_non_lav (String newNum_dich_non_lav) {
    num_dich_non_lav = newNum_dich_non_lav;
  }


  public String getNum_dich_non_lav () {
    return num_dich_non_lav;
  }


  public void setData_conferma (String newData_conferma) {
    data_conferma = newData_conferma;
  }


  public String getData_conferma () {
    return data_conferma;
  }


  public void setFlag_fornitura (int newFlag_fornitura) {
    flag_fornitura = newFlag_fornitura;
  }
  
  /**
   * Adds one per call; past Integer.MAX_VALUE the value wraps to a negative number.
   */
  public void incrementaFlagFornitura(){
  	flag_fornitura++;
  }


  public int getFlag_fornitura () {
    return flag_fornitura;
  }

  /**
   * defaultReadObject must run here, or no field would be restored from the stream.
   */
  private void readObject(ObjectInputStream ois)  throws ClassNotFoundException, IOException{
	 ois.defaultReadObject();
  }
  
  /**
   * defaultWriteObject writes every non-transient field, including the h_smartdich table and the
   * Vectors inside it.
   */
  private void writeObject (ObjectOutputStream oos) throws IOException {
	  oos.defaultWriteObject();
  }
  /**
   * Builds six labelled lines from the getters, the last with no trailing newline; a field never
   * set prints as "null", e.g. a fresh bean gives "ID=null" on the first line.
   */
  public String toString(){
  	String forn_to_string = "";
        forn_to_string += "ID="+getId()+"\n";
        forn_to_string += "CODICE INTERMEDIARIO="+getCod_intermed()+"\n";
    	forn_to_string += "DATA FORNITURA="+getData_fornitura()+"\n";
        forn_to_string += "TOTALE DICHIARAZIONI="+getTot_dic()+"\n";
		forn_to_string += "TOTALE DICHIARAZIONI NON LAVORATE="+getNum_dich_non_lav()+"\n";
        forn_to_string += "DATA CONFERMA="+getData_conferma();
    	return forn_to_string;
  }
  
    public void setTot_rec_tipoc(String newTot_rec_tipoc)
    {
    	tot_rec_tipoc=newTot_rec_tipoc;
    }
    

    public String getTot_rec_tipoc()
    {
    	return tot_rec_tipoc;
    }
    public void setModello(String newModello)
    {
    	modello=newModello;
    }
    

    public String getModello()
    {
    	return modello;
    }
    public void setSede_interm(String newSede_interm)
    {
    	sede_interm=newSede_interm;
    }
    

    public String getSede_interm()
    {
    	return sede_interm;
    }
    public void setTipo_out_interm(String newTipo_out_interm)
    {
    	tipo_out_interm=newTipo_out_interm;
    }
    

    public String getTipo_out_interm()
    {
    	return tipo_out_interm;
    }
    public void setProtocollo_invio(String newProtocollo_invio)
    {
    	protocollo_invio=newProtocollo_invio;
    }
    

    public String getProtocollo_invio()
    {
    	return protocollo_invio;
    }
    public void setVersione_modulo(String newVersione_modulo)
    {
    	versione_modulo=newVersione_modulo;
    }
    

    public String getVersione_modulo()
    {
    	return versione_modulo;
    }
    public void setData_versione(String newData_versione)
    {
    	data_versione=newData_versione;
    }
    

    public String getData_versione()
    {
    	return data_versione;
    }
    public void setFlag_stato(String newFlag_stato)
    {
    	flag_stato=newFlag_stato;
    }
    

    public String getFlag_stato()
    {
    	return flag_stato;
    }
    /**
     * Pone il flag della versione insufficiente (true/false) 
     * @param newVers_insuff
     */
    public void setVers_insuff(boolean newVers_insuff)
        {
    	vers_insuff=newVers_insuff;
        }             
        /**
         * Restituisce il flag true/false per la versione insufficiente
         */
        public boolean isVers_insuff()
        {
        	return vers_insuff;
        }
        /**
         * Associa alla struttura la stringa delle dichiarazioni errate
         * @param newDic_errate
         */
        public void setDic_errate(String newDic_errate)
        {
        	dic_errate=newDic_errate;
        }        
    	/**
    	 * Restituisce la stringa di dichiarazioni errate 
    	 */
    	public String getDic_errate()
   		{
        	return dic_errate;
        }    
        public void setTipoRecord(String newTipoRecord)
        {
        	tipo_record=newTipoRecord;
        }    
    	public String getTipoRecord()
   		{
        	return tipo_record;
        }
    	/**
    	 * Pone il numero di dichiarazioni estratte
    	 * @param newNum_dich_estratte
    	 */
    	public void setNum_dich_estratte(String newNum_dich_estratte)
    		{
        	num_dich_estratte=newNum_dich_estratte;
    		}             
    	/**
    	 * Restituisce il numero di dichiarazioni estratte 
    	 */
    	public String getNum_dich_estratte()
        {
        	return num_dich_estratte;
        }
    	/**
    	 * Pone il numero di forniture create
    	 * @param newNum_forn_create
    	 */
    	public void setNum_forn_create(String newNum_forn_create)
    		{
        	num_forn_create=newNum_forn_create;
    		}             
    	/**
    	 * Restituisce il numero di forniture create 
    	 */
    	public String getNum_forn_create()
        {
        	return num_forn_create;
        }
    	public void setTipo_file(String newTipo_file)
    		{
    		tipo_file=newTipo_file;
    		}             
    	/**
    	 * Restituisce il tipo di fornitura
    	 */
    	public String getTipo_file()
        {
        	return tipo_file;
        }
    	/**
    	 * Stores into prog_subFornitura; the String record progressive has its own setter below.
    	 */
    	public void setProgressivo(int newProgressivo)
    		{
    		prog_subFornitura=newProgressivo;
    		}             
    	/**
    	 * Restituisce il progressivo della fornitura
    	 */
    	public int getProgressivo()
        {
        	return prog_subFornitura;
        }
    	/**
    	 * The value replaces the "00001" default verbatim, so the caller must supply any zero
    	 * padding.
    	 */
    	public void setProgressivoRecord(String newProgressivoRecord)
    		{
    		prog_record=newProgressivoRecord;
    		}             
    	/**
    	 * Restituisce il progressivo del record
    	 */
    	public String getProgressivoRecord()
        {
        	return prog_record;
        }
    	public void setTipo_com(String newTipo_com)
    		{
    		tipo_com=newTipo_com;
    		}             
    	/**
    	 * Restituisce il tipo di comunicazione
    	 */
    	public String getTipo_com()
        {
        	return tipo_com;
        }
}
