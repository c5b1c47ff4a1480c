/*
 * Serializable holder for one communication: its number, progressive, protocol, a table of field
 * values and a vector of prospetti. Fornitura keys communications by the protocol, so a null
 * protocol makes that insertion throw. toString lists the three identifiers and then every
 * key/value pair of the table.
 */
package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Comunicazione implements Serializable{

    private String num_comunicaz;
    private String prog_comunicaz;
    private String protocollo;
    private Hashtable h_campi_prospetti = new Hashtable();
    private Vector v_prospetti = new Vector();
    
    
    public String toString()
	{
		String com_to_string="";
		Enumeration enum_val;	
		Enumeration enum_chiavi;
		
		com_to_string="NUMERO COMUNICAZIONE="+getNum_comunicaz()+"\n"+
						"PROGR  COMUNICAZIONE="+getProg_comunicaz()+"\n"+
						"PROTOCOLLO COMUNICAZIONE="+getProtocollo()+"\n";		
		// Walks keys and values with two separate enumerations in step, relying on both following
		// the same table order. Every key and value must be a String or the casts throw.
		enum_val = h_campi_prospetti.elements();
    	enum_chiavi = h_campi_prospetti.keys();
		while(enum_val.hasMoreElements())
		{
			String valore = (String)enum_val.nextElement();
	        String chiave = (String)enum_chiavi.nextElement();
	        com_to_string += chiave.toString()+" "+valore.toString()+"\n";
		}
			
		return com_to_string;
	}
	
	public String getProtocollo() {
		return protocollo;
	}
	
	public void setProtocollo(String protocollo) {
		this.protocollo = protocollo;
	}

	
public String getNum_comunicaz() {
	return num_comunicaz;
}
public void setNum_comunicaz(String newNum_comunicaz) {
	num_comunicaz = newNum_comunicaz;
}
public void setProg_comunicaz(String newProg_comunicaz) {
	prog_comunicaz = newProg_comunicaz;
}

public String getProg_comunicaz() {
	return prog_comunicaz;
}
/**
 * Returns the live table, so changes made by the caller alter this object.
 */
public Hashtable getCampi_prospetti()
{
	return h_campi_prospetti;
}
public void setCampi_prospetti(Hashtable h)
{
	h_campi_prospetti=h;
}

	
	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	private void writeObject(ObjectOutputStream oos)
			throws IOException {
		oos.defaultWriteObject();
	}
	public void setV_prospetti(Vector newV_prospetti) {
		v_prospetti = newV_prospetti;
	}
	
	public Vector getV_prospetti() {
		return v_prospetti;
	}

}
