/*
 * Serializable pair of a supply id and a table. Both start as an empty string and an empty table,
 * so the getters return non-null until a setter passes null, and getDichFile hands out the live
 * table.
 */
package zallavo.gtpi.beans;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

public class SmartFile implements Serializable 
{

	private String id_fornitura = "";
	private Hashtable dich_file = new Hashtable ();



	public Hashtable getDichFile() {
		return this.dich_file;
	}
	
	public void setDichFile (Hashtable dich_file) {
	  this.dich_file = dich_file;
	}
	
	public String getIdForn() {
		return this.id_fornitura;
	}

	public void setIdForn (String id_fornitura) {
	  this.id_fornitura = id_fornitura;
	}

	
private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
	  	ois.defaultReadObject();
	  }
private void writeObject(ObjectOutputStream oos) throws IOException {
	    oos.defaultWriteObject();
	  }


}
