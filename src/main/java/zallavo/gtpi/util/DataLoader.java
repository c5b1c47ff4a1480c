/*
 * Parses a properties file of PDF field layouts into a table keyed by field code. Each entry is a
 * CampoComunicazione built from the semicolon-separated x, y, font size and font. getPdfProps
 * exposes the table after loadPDFProps runs.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.CampoComunicazione;
import zallavo.gtpi.grafica.MessageBoxFrame;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class DataLoader {
	private static final boolean DEBUG_ON = false;
	  
	  private Hashtable dati;
	  private Hashtable pdf_props;

	  public Hashtable getDati() {
		    return dati;
		  }	 
	  
	  public void loadPDFProps(String nameProperties)  throws FileNotFoundException,Exception{
		    Properties props;
		    try{
		    	// If reading the file fails, the error is rethrown after the table has been
		    	// replaced by an empty one; a malformed entry instead shows a message and returns
		    	// normally, keeping whatever entries were parsed before it.
		    	pdf_props = new Hashtable();
		    	props = FileManager.caricaPDFProperties(nameProperties);
		    }catch(Exception e){
		    	System.out.println("DataLoader-----loadprfproperties beccato eccezione generica");
		    	throw e;
		    }
		    try{
		    	Enumeration nomi = props.propertyNames();
		    	
		    	String codice_campo = "", value ="";
		    	CampoComunicazione campo;
		    	
		    	while(nomi.hasMoreElements()){
		    		codice_campo=(String)nomi.nextElement();
		    		value=props.getProperty(codice_campo);
		    		// "10;20;8;Arial" yields x 10, y 20, size 8 and font Arial; empty tokens are
		    		// skipped, so "10;;20;8;Arial" parses the same, and tokens after the fourth
		    		// are ignored.
		    		StringTokenizer st = new StringTokenizer(value,";");
		    		if(!st.hasMoreTokens()){
		    				throw new Exception();
		    		}
		    		campo= new CampoComunicazione();
		    		campo.setCoordx(st.nextToken());
		    		if(!st.hasMoreTokens()){
		    			throw new Exception();
		    		}
		    		campo.setCoordy(st.nextToken());
		    		if(!st.hasMoreTokens()){		    			
		    			new MessageBoxFrame("Errore nel caricamento del font del campo "+codice_campo);
		    			throw new Exception();
		    		}
		    		campo.setFontsize(st.nextToken());
		    		if(!st.hasMoreTokens()){
		    			new MessageBoxFrame("Errore nel caricamento del font del campo "+codice_campo);
		    			throw new Exception();
		    		}
		    		campo.setFont(st.nextToken());
		    		pdf_props.put(codice_campo,campo);
		    	}
		    }catch(Exception e){
		    	new MessageBoxFrame("Modello "+Costants.MODELLO.getcodice()+" non gestito per la\n versione "+Costants.VERSIONE_VISIBILE+" dell'applicazione");
		    	return;
		    }
	  }
	  
   public Hashtable getPdfProps(){
   	return pdf_props;
   }   
   
  private void dp(String message) {
	    System.out.println("DataLoader --> "+message);
	  }        
	  
  }
