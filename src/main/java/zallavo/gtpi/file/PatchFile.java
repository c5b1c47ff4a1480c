/*
 * Builds, once, the SMARTFILE index under Costants.getPathSer(). For every saved supply header it
 * loads the full supply, maps each declaration id to its file name, and stores one SmartFile per
 * supply. The list is saved through FileManager.salvaSmartFile. All the work runs in the
 * constructor and is skipped when the file already exists, so deleting the file forces a rebuild
 * on the next construction.
 */
package zallavo.gtpi.file;

import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;
import zallavo.gtpi.util.Costants;
import zallavo.gtpi.util.FileManager;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Classe che serve a creare un elenco di file smart
 * (una sola volta, se il file SMARTFILE non esiste ancora)
 */
public class PatchFile {
	private Vector v_forniture = new Vector();
	private File smartFile = null;
	private String pathFile = Costants.getPathSer()+"SMARTFILE";
	private Fornitura fornitura;
	private Hashtable dichiarazioni;
	private Dichiarazione dic;
	private Hashtable dich_file;
	private	Vector v_sfile;
	
	/**
	 * A load failure for any supply propagates before salvaSmartFile runs, so no partial index is
	 * saved; both catch blocks rethrow the exception unchanged.
	 */
	public PatchFile() throws Exception {
		super();
		this.smartFile = new File(pathFile);
		if (!this.smartFile.exists()) {
			v_sfile = new Vector();
			try {
				v_forniture = FileManager.caricaIntestazioniFornitureSalvate();
				int ind_max = v_forniture.size();
				for (int i=0; i<ind_max; i++) {
				    SmartFornitura sf = (SmartFornitura)v_forniture.elementAt(i);
				    fornitura = FileManager.caricaFornitura(sf.getId());
				    dichiarazioni = fornitura.getDichiarazioni();
				    Enumeration e = dichiarazioni.elements();
				    // A fresh table per supply keeps each SmartFile's map separate from the
				    // others.
				    dich_file = new Hashtable();
				    while (e.hasMoreElements()) {
				    	dic = (Dichiarazione)e.nextElement();
				    	// Hashtable.put throws NullPointerException if a declaration has a null id
				    	// or a null file name.
				    	dich_file.put(dic.getId(),dic.getNome_file_dic());
				    }
				    SmartFile sfile = new SmartFile();
				    sfile.setIdForn(sf.getId());
				    sfile.setDichFile(dich_file);
				    v_sfile.addElement(sfile);
				}
				FileManager.salvaSmartFile(v_sfile);
			} catch (IrrTelemException ex) {
			    throw ex;
			} catch (Exception e) {
			    throw e;
			}
		}
	}
}
