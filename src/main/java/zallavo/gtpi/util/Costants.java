/*
 * Holds application-wide settings as static members: folder paths under appdata in the working
 * directory, file names, state and file-type codes, model names and display texts. The getPath
 * methods rebuild their path from NAME_DIR on each call and also write it back into the matching
 * public field. A field read directly therefore reflects NAME_DIR only as of the last call to its
 * getter. NAME_DIR is empty when the class is initialized, so the initial path fields carry no
 * suffix.
 */
package zallavo.gtpi.util;

// Contiene le costanti della parte inferiore e quelle per la generazione del file output (nomi file, etc)
public class Costants {
	public static final String INSTALL_PATH = System.getProperty("user.dir");
	public static final String SEPARATOR = System.getProperty("file.separator");
	
	/**
	 * Suffix glued straight onto appdata with no separator: with NAME_DIR "2", INSTALL_PATH
	 * /opt/app and separator /, getPathExport returns /opt/app/appdata2/export/.
	 */
	public static String NAME_DIR = "";
	
	public static String getPathSer(){
		FILE_SER_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR +SERIAL + SEPARATOR;
		return FILE_SER_PATH;
	}
	
	public static String getPathAppConferme(){
		// Starts at the separator instead of INSTALL_PATH, giving /appdata/risposte/ on Unix with
		// an empty NAME_DIR; getPathAppExport builds its path the same way.
		APP_CONFERME = SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + CONFERME +
		SEPARATOR;		
		return APP_CONFERME;
	}
	
	public static String getPathSubForniture(){
		FORN_SUBFORNITURE_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + SUBFORNITURE +	SEPARATOR;
		return FORN_SUBFORNITURE_PATH;
	}
	
	public static String getPathConferme(){
		FORN_CONF_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + CONFERME + SEPARATOR;
		return FORN_CONF_PATH;
	}

	public static String getPathExport(){
		FILE_EXP_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + EXPORT + SEPARATOR;
		return FILE_EXP_PATH;
	}

	public static String getPathTemplateHtm(){
		// Ignores NAME_DIR, so every NAME_DIR value shares one templates folder; the same holds
		// for FILE_PROPS, PDF_FILE_PROPS, IMAGES_DIR, PDF_PROSPETTI_PATH and FILE_CONF.
		return INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "templates_htm" + SEPARATOR;
	}
		
	
	public static String getPathAppExport(){
		APP_EXPORT =  SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + EXPORT + SEPARATOR;
		return APP_EXPORT;
	}
	
	public static String getTitoloUtente(){
		return TITOLO_UTENTE;
	}

	public static void setTitoloUtente(String name){
		TITOLO_UTENTE = name;
	}
	
	public static String getPathComunicazioni(){
		PDF_OUTPUT_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + COMUNICAZIONI + SEPARATOR;
		return PDF_OUTPUT_PATH;
	}
	

    /**
     * FORN_SUBFORNITURE_PATH and FORN_CONF_PATH start without NAME_DIR at all, so they match their
     * getters' output only while NAME_DIR stays empty.
     */
    public static String FILE_SER_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR +"serial" + SEPARATOR;
    public static final String 	FILE_PROPS = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "props" + SEPARATOR + "conf.properties";
    public static final String 	PDF_FILE_PROPS = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "props" + SEPARATOR;
    public static String FORN_SUBFORNITURE_PATH = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "subforniture" + SEPARATOR;
    public static String FORN_CONF_PATH = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "risposte" + SEPARATOR;
    
    public static final String 	FILE_FORNITURE = "FORNITURE";
    public static final String	IMAGES_DIR = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR + "images" + SEPARATOR;
    public static final String	PDF_PROSPETTI_PATH=INSTALL_PATH + SEPARATOR +"appdata"+ SEPARATOR + "templates" + SEPARATOR;
    
    public static String PDF_OUTPUT_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "comunicazioni" + SEPARATOR;
    public static String FILE_EXP_PATH = INSTALL_PATH + SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "export" + SEPARATOR;
    
    public static final String	FILE_CONF = INSTALL_PATH + SEPARATOR + "appdata" + SEPARATOR;
    public static final String	NOME_FILE_UTENTE = "confute.properties";
    public static final String	SMARTFILE = "SMARTFILE";
    public static final String	VERSIONE ="010000";
    public static final String	VERSIONE_VISIBILE ="1.0.0";
    public static final String	DATA_VERSIONE ="27112008";
    
    
    public static String APP_CONFERME = SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "risposte" +
    		SEPARATOR;
    public static String APP_EXPORT =  SEPARATOR + "appdata" + NAME_DIR + SEPARATOR + "export" + SEPARATOR;
    /**
     * One-letter state and file-type codes; each value is distinct, so a code can be identified by
     * string equality alone.
     */
    public static final String	NUOVA = "N",
    APERTA = "A",
    RIAPERTA = "R",
    CONFERMATA = "C",
    SPLITTATA = "S",
    INLAVORAZIONE = "L";
    public static final String	TIPO_FILE_PADRE = "P",
    TIPO_FILE_FIGLIO = "F";
    /**
     * Folder names joined in by the getPath methods; CONFERME names the risposte folder.
     */
    public static final String SERIAL = "serial",
    SUBFORNITURE = "subforniture",
    EXPORT = "export",
    CONFERME = "risposte",
    COMUNICAZIONI = "comunicazioni",
    UTENTE = "utente";
    public static final String FORNITURE = "FORNITURE";
    
    /**
     * Plain mutable statics with no synchronization, shared by all code in the JVM.
     */
    public static boolean MULTI_UTENTE = false;
    
    public static String TITOLO_UTENTE = "";
    
    public static int
    RIS_X = 800,
    RIS_Y = 600;
    
    public static String AVVISO_IRR = "PTI07";
    public static String AVVISO_REG = "ARI07";
    public static String RISP_IRR = "PTR07";
    public static String RISP_REG = "ARR07";
    
    public static String MODELLO_UNIPF = "UNIPF";
    public static String MODELLO_M730 = "M730";
    /**
     * Ends with a dot, so a class's simple name can be appended to form a fully qualified name.
     */
    public static String PACKAGE_MODELLI = "zallavo.gtpi.modelli.";
    
    /**
     * Null until assigned elsewhere; DataLoader calls its getcodice when a layout file cannot be
     * parsed.
     */
    public static zallavo.gtpi.modelli.Modello MODELLO = null;
    
    public static String CESSAZIONE_RAPP = "Cessazione rapporto assistenza";
    public static String IMPOSSIBILE_REP = "Impossibile reperire contribuente";
    public static String ALTRE_SITUAZIONI = "Altre situazioni particolari";
    
    public static String MOD770ORD = "Ordinario";
    public static String MOD770SEMP = "Semplificato";
    public static String MOD770SEMP_DIP = "Semplificato con certificazioni di lavoro dipendente";
    public static String MOD770SEMP_AUT = "Semplificato con certificazioni di lavoro autonomo";
}
