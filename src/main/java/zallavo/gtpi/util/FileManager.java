/*
 * Static helpers that save and reload data with Java serialization, read properties files, and
 * open a file with the platform's default handler. Each fornitura is stored in its own file named
 * after its id. The header list and the smart-file list each sit in one file, FORNITURE or
 * SMARTFILE, holding one serialized Vector. The DataLoader kept in a static field is shared by
 * every caller and must be set with setDataLoader before the getters that use it.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.exception.IrrTelemException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class FileManager {

	private static final boolean DEBUG_ON = false;
	/**
	 * getProp_caricate and getPDFPropCaricate call methods on this field, so they throw
	 * NullPointerException until setDataLoader has run.
	 */
	private static DataLoader dataloader = null;
	private static Hashtable ass_prospetti 	   = null;
	private static Hashtable ass_DescModello   = null;
	private static Hashtable prospettiModello  = null;
	private static Hashtable prospetti 		   = null;

	
	/*
	******************* FUNZIONI - INIZIO *********************
	*/
	
	// setta il dataloader
	public static void setDataLoader(DataLoader newDataloader) {
		dataloader = newDataloader;
	}
	
	// lettura della nuova fornitura da file input: ritorna sempre null
	public static Fornitura leggiNuovaFornitura(File f) {
		
		Fornitura fornitura = null;
		return fornitura;
	}

	/**
	 * Writes the whole object graph to FILE_SER_PATH under the fornitura's id, replacing any
	 * earlier file with that name. Everything it references must be Serializable, and a null
	 * argument raises ERRORE_CARICAMENTO_FORNITURA.
	 */
	public static void salvaFornitura(Fornitura fornitura) throws Exception {
		File file_ser 				= null;
		ObjectOutputStream oos 		= null;
		
		if (fornitura != null) {
			String nome_file = fornitura.getId();
			
			file_ser = new File(Costants.FILE_SER_PATH, nome_file);
			// The stream is opened before the try. Once it exists, the finally block closes it
			// even when writeObject fails.
			oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file_ser)));
			try {
			oos.writeObject(fornitura);
			oos.flush();
			} finally {
			if (oos != null) {
				oos.close();
			}
			}
		} else {
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_FORNITURA);
		}
	}

	public static Hashtable getProp_caricate() {
		return dataloader.getDati();
	}

	public static DataLoader getDataLoader() {
		return dataloader;
	}

	public static Hashtable getPDFPropCaricate() {
		return dataloader.getPdfProps();
	}

	public static Fornitura caricaFornitura(String id) throws Exception {
		File file_ser = null;
		ObjectInputStream ois = null;
		try
		{
			file_ser = new File( Costants.FILE_SER_PATH, id );

			if ( !file_ser.exists() )
			{
				// A missing file takes the same catch path as read and cast errors. Callers get a
				// plain Exception with no message, after the stack trace has been printed.
				throw new Exception();
			}
			ois = new ObjectInputStream( new BufferedInputStream( new FileInputStream( file_ser ) ) );
			return (Fornitura) ois.readObject();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception();
		}
		finally
		{
			if ( ois != null )
			{
				ois.close();
			}
		}
	}

	// Carica in memoria il vector con tutti gli avvisi precedentemente treattati
	public static Vector caricaIntestazioniFornitureSalvate() throws Exception {
		File file_ser 				= null;
		ObjectInputStream ois 		= null;

		Vector intestazioni = null;
		try
		{
			file_ser = new File( Costants.getPathSer(), "FORNITURE" );

			// A missing file and a null or empty Vector both give
			// FILE_INTESTAZIONI_INESISTENTE_O_VUOTO, so callers cannot tell them apart by code.
			if ( !file_ser.exists() ) {
				throw new IrrTelemException(IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO);
			}
			
			ois = new ObjectInputStream( new BufferedInputStream( new FileInputStream( file_ser ) ) );
			intestazioni = (Vector) ois.readObject();
			
			if ( intestazioni == null || intestazioni.size() == 0 )
			{
				throw new IrrTelemException(IrrTelemException.FILE_INTESTAZIONI_INESISTENTE_O_VUOTO);
			}
		}
		catch ( IrrTelemException telem_ex )
		{
			// Rethrown unchanged, so the specific code is not replaced by the generic
			// ERRORE_CARICAMENTO_INTESTAZIONI below. That generic code covers I/O, cast and
			// deserialization failures.
			throw telem_ex;
		}
		catch ( Exception ex )
		{
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI);
		}
		finally
		{
			if ( ois != null )
			{
				ois.close();
			}
		}
		return intestazioni;
	}

	// Carica in memoria il vector degli smart file salvati
	public static Vector caricaSmartFile() throws Exception {
		File file_ser 				= null;
		ObjectInputStream ois 		= null;

		try
		{
			file_ser = new File( Costants.getPathSer(), "SMARTFILE" );

			if ( !file_ser.exists() ) {
				throw new IrrTelemException(IrrTelemException.FILE_SMARTFILE_INESISTENTE_O_VUOTO);
			}
			
			ois = new ObjectInputStream( new BufferedInputStream( new FileInputStream( file_ser ) ) );
			Vector v_sfile = (Vector) ois.readObject();
			
			// Follows the same rules as the header loader but with the SMARTFILE codes. A
			// non-empty Vector is returned as read.
			if ( v_sfile == null || v_sfile.size() == 0 ) {
				throw new IrrTelemException(IrrTelemException.FILE_SMARTFILE_INESISTENTE_O_VUOTO);
			} else {
				return v_sfile;
			}

		}
		catch ( IrrTelemException telem_ex )
		{
			throw telem_ex;
		}
		catch ( Exception ex )
		{
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_SMARTFILE);
		}
		finally
		{
			if ( ois != null )
			{
				ois.close();
			}
		}
	}
	// Load prop file
	public static Properties caricaProperties() {
		
		Properties props = null;
		// try-with-resources closes the stream on every path. Any failure is printed and gives
		// null, so callers must check the result.
		try ( FileInputStream in = new FileInputStream(Costants.FILE_PROPS) )
		{
			props = new Properties();
			props.load( in );
			return props;
		}
		catch ( FileNotFoundException fnf_ex )
		{
			fnf_ex.printStackTrace();
			props = null;
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			props = null;
		}
		return props;
	}
	// Load pdf properties
	public static Properties caricaPDFProperties(String namePdf) {
		
		// Like caricaProperties, but the file name comes from the caller, and null means the file
		// was missing or unreadable.
		try ( FileInputStream in = new FileInputStream(namePdf) )
		{
			Properties props = new Properties();
			props.load(in);
			return props;
		}
		catch ( FileNotFoundException fnf_ex )
		{
			fnf_ex.printStackTrace();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		return null;
	}

	public static int executeCommand(String completePath) throws IOException {
		String title = "PreTel";
        String cmd	 = "";
        String os	 = System.getProperty("os.name"); 
        
		// The command prefix depends on the exact os.name string. For a name that matches no
		// branch, cmd stays empty and completePath alone is passed to exec.
		if (os.equalsIgnoreCase("Windows 95") || os.equalsIgnoreCase("Windows 98")) {
			cmd = "start \"";
			completePath = completePath + "\"";
		} else if (os.equalsIgnoreCase("Windows Me")) {
			cmd = "start \"";
			completePath = completePath + "\"";
		} else if (os.equalsIgnoreCase("Windows NT") || os.equalsIgnoreCase("Windows XP")) {
			// For the path C:\a b.xls this gives cmd.exe /C start "PreTel" "C:\a b.xls". start
			// treats its first quoted argument as the window title, so the title must come before
			// the quoted path.
			cmd = "cmd.exe /C start \"" + title + "\" \"";
			completePath = completePath + "\"";
		} else if (os.startsWith("Windows NT") || os.startsWith("Windows Vista")) {
			cmd = "cmd.exe /C start \"" + title + "\" \"";
			completePath = completePath + "\"";
		} else if (os.equalsIgnoreCase("Windows 2000")) {
			cmd = "cmd.exe /C start \"" + title + "\" \"";
			completePath = completePath + "\"";
		} else if (os.equalsIgnoreCase("Mac OS")) {
			cmd = "/Macintosh%20HD/Cartella%20Sistema/Finder ";
			completePath = Utility.replaceString(completePath, "%20");
		} else if (os.equalsIgnoreCase("Mac OS X")) {
			cmd = "open ";
		} else if (os.equalsIgnoreCase("Linux")) {
			cmd = "xdg-open ";
		}
		Runtime r = Runtime.getRuntime();
		// exec starts the process and returns without waiting for it, so the 0 returned does not
		// show whether the file actually opened.
		r.exec(cmd + completePath);
		
		return 0;
	}

	public static void salvaIntestazioniForniture(Vector intestazioni) throws Exception {
		File file_ser 				= null;
		ObjectOutputStream oos 		= null;
		
		try
		{
			// Replaces the whole FORNITURE file with the given Vector. Any failure, including a
			// non-serializable element, becomes ERRORE_CARICAMENTO_INTESTAZIONI after the trace is
			// printed.
			file_ser = new File( Costants.FILE_SER_PATH, "FORNITURE" );
			oos = new ObjectOutputStream( new BufferedOutputStream( new FileOutputStream( file_ser ) ) );
			oos.writeObject( intestazioni );
			oos.flush();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_INTESTAZIONI);
		}
		finally
		{
			if ( oos != null )
			{
				oos.close();
			}
		}
	}

   /**
    * Salva nel file ser SMARTFILE il vector degli smart file
    * 
    * @param v_sfile
    * @throws Exception
    */
   public static void salvaSmartFile(Vector v_sfile) throws Exception
	{
		File file_ser 				= null;
		ObjectOutputStream oos 		= null;
		
		try
		{
			// Counterpart of caricaSmartFile: the SMARTFILE file is replaced in full by v_sfile,
			// and failures surface as ERRORE_SALVATAGGIO_SMARTFILE.
			file_ser = new File( Costants.getPathSer(), "SMARTFILE" );
			oos = new ObjectOutputStream( new BufferedOutputStream( new FileOutputStream( file_ser ) ) );
			oos.writeObject( v_sfile );
			oos.flush();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
			throw new IrrTelemException(IrrTelemException.ERRORE_SALVATAGGIO_SMARTFILE);
		}
		finally
		{
			if ( oos != null )
			{
				oos.close();
			}
		}
	}
   
	public static void inviaFornitura(String id) {
		
	}
	/*
	******************* FUNZIONI - FINE *********************
	 */
	
	private static boolean verificaIntegritaInputFile(File f) {

		boolean integro = true;
		return integro;
	}
	
	private static void dp(String message) {
		System.out.println("FileManager --> " + message);
	}
}
