package zallavo.gtpi.util;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**Questa classe permette la creazione del ns file di testo partendo dal contenitore Fornitura
 * che contiene tutti i dati caricati.
 * Questa classe crea esclusivamente il file di testo (fornitura).
*/
public class OutputSplitFile {
	//contenitore di tutte le dichiarazioni e informazioni di base
	protected Fornitura _fornitura;
	//hashtable di tutte le dichiarazioni
	protected Hashtable dichiarazioni;
	//hashtable di tutte le comunicazioni
	protected Hashtable comunicazioni;
	//elemento dell'hashtable dichiarazioni
	protected Dichiarazione istanceDichiarazione = null;
	//elemento dell'hashtable comunicazioni
	protected Comunicazione istanceComunicazione = null;
	
	
	//----------------------------
	private static final boolean DEBUG_ON = false;
	
	
	//hashtable del tracciato record A, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Hashtable _hashTracciatoA = null;
	//hashtable del tracciato record B, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Hashtable _hashTracciatoB = null;
	//hashtable del tracciato record C, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Hashtable _hashTracciatoC = null;

	//vettore del tracciato record A, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Vector _vectorTracciatoA = null;
	//vettore del tracciato record B, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Vector _vectorTracciatoB = null;
	//vettore del tracciato record C, dove sono contenuti tutti i campi da scrivere
	//secondo il tracciato
	private Vector _vectorTracciatoC = null;

	//hashtable in cui viene registrato ogni campo
	private Hashtable _hashPosition = null;
	//hashtable di tutti i record B cioe' le dichiarazioni
	private Hashtable _hashRecordDichiarazioni = new Hashtable();
	//vettore di tutti i record B cioe' le dichiarazioni
	protected Vector _vectorDichiarazioni = new Vector();
	//vettore di tutti i record C cioe' le comunicazioni
	protected Vector _vectorComunicazioni = new Vector();
	//hashtable di tutti i record C cioe' le comunicazioni
	private Hashtable _hashRecordComunicazioni = new Hashtable();
	//vettore di tutti i record C cioe' le comunicazioni
	private Vector _vectorRecordComunicazioni = new Vector();
	//vettore di tutti i record B cioe' le dichiarazioni
	private Vector _vectorRecordDichiarazioni = new Vector();
	//questo vettore conterra' gli id delle dichiarazioni che sono state scelte per creare il
	//nuovo flat_file
	private Vector _idDichiarazioni = null;
	//contatore dei progressivi di ogni record
	private int progressivo_record = 2;
	//lunghezza di ogni record
	private final int lung_tracciato=1900; 
	//variabile di supporto in cui viene assegnato in nome che prende il flat_file
	protected String _nameFile = "";
	protected String _idNewFornitura = "";
	
	/**
	 * Each field object gets this instance, so _fornitura, _idDichiarazioni and _nameFile are
	 * assigned before the traces are built. Every id in idDichiarazioni must exist among both the
	 * dichiarazioni and the comunicazioni of the fornitura. A missing id gives a null value, and
	 * Hashtable.put rejects that with NullPointerException. Duplicate ids collapse in the
	 * hashtables but stay in the vectors, so buildRecordB writes that dichiarazione twice.
	 */
	public OutputSplitFile(Fornitura fornitura, Vector idDichiarazioni, String nameFile, String idNewFornitura){
    	this._fornitura = fornitura;
    	this._idDichiarazioni = idDichiarazioni;
    	this._nameFile = nameFile;
    	this._idNewFornitura = idNewFornitura;
    	// Reads _idDichiarazioni, so it must follow the assignments above. Comunicazioni are
    	// looked up by the same ids as the dichiarazioni.
    	comunicazioni = buildComunicazione();
    	dichiarazioni = buildDichiarazioni();
		buildTraceRecordA();
		dp("OutputSplitLoader --> eseguito buildTraceRecordA()");
    	buildTraceRecordB();
		dp("OutputSplitLoader --> eseguito buildTraceRecordB()");
		buildTraceRecordC();
		dp("OutputSplitLoader --> eseguito buildTraceRecordC()");
	}
	
	

	
	/**Costruisce il tracciato record B con i campi di descrizione e di anagrafica
	 * delle dichiarazioni.
	 *
	 */
	private void buildTraceRecordB(){
		
		// setElementsB calls this again after each dichiarazione, so each call must create new
		// tables and new field objects instead of reusing the old ones.
		_hashPosition = new Hashtable();
		_hashTracciatoB = new Hashtable();
		_vectorTracciatoB = new Vector();
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//Protocollo telematico
		//[22]-[46]
		TypeRecord protocolloTelematico = new ProtocolloTelematico(this);
		// Position table maps start to length: 22 -> 25 covers [22]-[46] (22 + 25 - 1 = 46).
		_hashPosition.put(new Integer(22), new Integer(25));
		_hashTracciatoB.put(protocolloTelematico, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//modello
		//[47]
		TypeRecord modelloDichiarazione = new ModelloDichiarazione(this);
		_hashPosition.put(new Integer(47), new Integer(1));
		_hashTracciatoB.put(modelloDichiarazione, _hashPosition);
		
		//descrizione
		//[48]-[57]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord descrizioneDichiarazione = new DescrizioneDichiarazione(this);
		_hashPosition.put(new Integer(48), new Integer(10));
		_hashTracciatoB.put(descrizioneDichiarazione, _hashPosition);
		
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//flag natura denominazione soggetto
		//[58]
		TypeRecord flagPfPnf = new FlagPfPnf(this);
		_hashPosition.put(new Integer(58), new Integer(1));
		_hashTracciatoB.put(flagPfPnf, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati contribuente --> codice fiscale
		//[59]-[74]
		TypeRecord codiceFiscaleContr = new CodiceFiscaleContr(this);
		_hashPosition.put(new Integer(59), new Integer(16));
		_hashTracciatoB.put(codiceFiscaleContr, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//denominazione contribuente
		//[75]-[194]
		TypeRecord denominazioneContr = new DenominazioneContr(this);
		_hashPosition.put(new Integer(75), new Integer(120));
		_hashTracciatoB.put(denominazioneContr, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> codice fiscale
		//[195]-[210]
		TypeRecord codiceFiscaleDich = new CodiceFiscaleDich(this);
		_hashPosition.put(new Integer(195), new Integer(16));
		_hashTracciatoB.put(codiceFiscaleDich, _hashPosition);
	
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> denominazione
		//[211]-[330]
		TypeRecord denominazioneDich = new DenominazioneDich(this);
		_hashPosition.put(new Integer(211), new Integer(120));
		_hashTracciatoB.put(denominazioneDich, _hashPosition);
	
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> indirizzo
		//[331]-[365]
		TypeRecord indirizzoDich = new IndirizzoDich(this);
		_hashPosition.put(new Integer(331), new Integer(35));
		_hashTracciatoB.put(indirizzoDich, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> cap
		//[366]-[370]
		TypeRecord capDich = new CapDich(this);
		_hashPosition.put(new Integer(366), new Integer(5));
		_hashTracciatoB.put(capDich, _hashPosition);
		
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> comune
		//[371]-[415]
		TypeRecord comuneDich = new ComuneDich(this);
		_hashPosition.put(new Integer(371), new Integer(45));
		_hashTracciatoB.put(comuneDich, _hashPosition);
	
		//----------------------
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//dati dichiarante --> Provincia
		//[416]-[417]
		TypeRecord provinciaDich = new ProvinciaDich(this);
		_hashPosition.put(new Integer(416), new Integer(2));
		_hashTracciatoB.put(provinciaDich, _hashPosition);
		

	}
	
	/**Costruisce il tracciato record A.
	 *
	 *
	 */
	private void buildTraceRecordA(){
		
		// The A record is concatenated by each field's order(), not by these positions. The orders
		// must therefore run 1..17 with no gap or repeat (see buildRecordA).
		_hashPosition = new Hashtable();
		_hashTracciatoA = new Hashtable();
		
		//elemento tipo Record
		//[0]
		TypeRecord tipoRecord = new TipoRecord(this);
		_hashPosition.put(new Integer(0), new Integer(1));
		_hashTracciatoA.put(tipoRecord, _hashPosition);
		
		//elemento Progressivo Record
		//[1]-[5]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord record = new ProgressivoRecord(this);
		_hashPosition.put(new Integer(1), new Integer(5));
		_hashTracciatoA.put(record, _hashPosition);
		
		//filler
		//[6]-[14]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord filler = new Filler(this);
		// Each Filler instance gets its own _order and _numberFiller here. Keep them equal to the
		// slot and to the length in its position entry (9 chars here).
		filler._order = 3;
		filler._numberFiller = 9;
		_hashPosition.put(new Integer(6), new Integer(9));
		_hashTracciatoA.put(filler, _hashPosition);
		
		//Modello
		//[15]-[19]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord modello = new Modello(this);
		_hashPosition.put(new Integer(15), new Integer(5));
		_hashTracciatoA.put(modello, _hashPosition);
		
		//filler
		//[20]-[21]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord fillerdue = new Filler(this);
		fillerdue._order = 5;
		fillerdue._numberFiller = 2;
		_hashPosition.put(new Integer(20), new Integer(2));
		_hashTracciatoA.put(fillerdue, _hashPosition);
		
		//Codice Fiscale Intermediario
		//[22]-[37]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord codFiscaleIntermediario = new CodFiscaleIntermediario(this);
		_hashPosition.put(new Integer(22), new Integer(16));
		_hashTracciatoA.put(codFiscaleIntermediario, _hashPosition);
		
		//sede intermediario
		//[38]-[40]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord sedeIntermediario = new SedeIntermediario(this);
		_hashPosition.put(new Integer(38), new Integer(3));
		_hashTracciatoA.put(sedeIntermediario, _hashPosition);
		
		//tipo out intermediario
		//[41]-[43]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord tipoOutIntermediario = new TipoOutIntermediario(this);
		_hashPosition.put(new Integer(41), new Integer(3));
		_hashTracciatoA.put(tipoOutIntermediario, _hashPosition);
		
		//IdFornitura
		//[44]-[56]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord idFornitura = new IdFornitura(this);
		_hashPosition.put(new Integer(44), new Integer(13));
		_hashTracciatoA.put(idFornitura, _hashPosition);
		
		//Data file
		//[57]-[64]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord dataFile = new DataFile(this);
		_hashPosition.put(new Integer(57), new Integer(8));
		_hashTracciatoA.put(dataFile, _hashPosition);
		
		//Numero Record b 
		//[65]-[67]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord numeroRecordb = new NumeroRecordB(this);
		_hashPosition.put(new Integer(65), new Integer(3));
		_hashTracciatoA.put(numeroRecordb, _hashPosition);
		
		//Numero Record c 
		//[68]-[70]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord numeroRecordc = new NumeroRecordC(this);
		_hashPosition.put(new Integer(68), new Integer(3));
		_hashTracciatoA.put(numeroRecordc, _hashPosition);
		
		//filler nel numero di 1608
		//[72]-[1679]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		//chiave
		TypeRecord fillertre = new Filler(this);
		//numero ordine
		fillertre._order = 13;
		//numero di filler che devono essere inseriti
		fillertre._numberFiller = 1608;
		// Changing this width shifts every later field of record A and changes the record length
		// that scriviFlat_file cuts at 1900.
		_hashPosition.put(new Integer(72), new Integer(1608));
		_hashTracciatoA.put(fillertre, _hashPosition);
		
		//Protocollo invio
		//[1680]-[1696]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord protocolloInvio = new ProtocolloInvio(this);
		_hashPosition.put(new Integer(1680), new Integer(17));
		_hashTracciatoA.put(protocolloInvio, _hashPosition);
			
		//versione modulo
		//[1697]-[1702]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord versioneModulo = new VersioneModulo(this);
		_hashPosition.put(new Integer(1697), new Integer(6));
		_hashTracciatoA.put(versioneModulo, _hashPosition);
		
		//data versione
		//[1703]-[1710]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord dataVersione = new DataVersione(this);
		_hashPosition.put(new Integer(1703), new Integer(8));
		_hashTracciatoA.put(dataVersione, _hashPosition);
		
		//filler nel numero di 186
		//[1711]-[1896]
		_hashPosition = null;
		_hashPosition = new Hashtable();
		TypeRecord fillerquattro = new Filler(this);
		fillerquattro._numberFiller = 186;
		fillerquattro._order = 17;
		_hashPosition.put(new Integer(1711), new Integer(186));
		_hashTracciatoA.put(fillerquattro, _hashPosition);
		
	}

	/**Costruisce il tracciato record C 
	 *
	 *
	 */
	private void buildTraceRecordC(){
		
		_hashPosition = new Hashtable();
		_hashTracciatoC = new Hashtable();
		_vectorTracciatoC = new Vector();
		
		//Numero Comunicazione
		//[50]-[62]
		TypeRecord numeroComunicazione = new NumeroComunicazione(this);
		// Record C has a single field. setElementsC rebuilds this trace after each comunicazione.
		_hashPosition.put(new Integer(50), new Integer(13));
		_hashTracciatoC.put(numeroComunicazione, _hashPosition);
		_vectorTracciatoC.addElement(numeroComunicazione);
		
	}
	
	
	
	/**setta tutti gli elementi del record di tipo A
	 *
	 *
	 */
	private void setElementsA(){
		
		//OGGETTO RECORD TIPO A
		//utilizzo del singolo record
		Enumeration numberKeys = _hashTracciatoA.keys(); 
		// Hashtable key order is unspecified, so the setValue calls must not depend on each other.
		// Output order is fixed later by order() in buildRecordA.
		while(numberKeys.hasMoreElements()){
			TypeRecord record = (TypeRecord)numberKeys.nextElement();
			record.setValue();
		}
	}
	
	/**setta gli elementi del record di tipo C per ogni comunicazione*/
	private void setElementsC(){

		//OGGETTO RECORD TIPO C
		//utilizzo del singolo record
		//ciclo su tutte le comunicazioni
		Enumeration num = comunicazioni.elements();
		while(num.hasMoreElements()){
			// istanceComunicazione refers to the current item only while the field loop runs; it
			// is cleared right after.
			istanceComunicazione = (Comunicazione)num.nextElement();
			//questo oggetto serve per smistare i valori in ogni campo
			Enumeration single = _hashTracciatoC.keys(); 
			while(single.hasMoreElements()){
				TypeRecord record = (TypeRecord)single.nextElement();
				record.setValue();
			}
			// The stored table keeps this item's field objects. buildTraceRecordC then creates new
			// ones, so the next comunicazione does not overwrite them.
			_hashRecordComunicazioni.put(istanceComunicazione, _hashTracciatoC);
			istanceComunicazione = null;
			buildTraceRecordC();
		} 
	}

	/**setta gli elementi del record di tipo B per ogni dichiarazione*/
	private void setElementsB(){

		//OGGETTO RECORD TIPO B
		//utilizzo del singolo record
		//ciclo su tutte dichiarazioni
		Enumeration num = dichiarazioni.elements();
		while(num.hasMoreElements()){
			// istanceDichiarazione refers to the current item only while setValue runs on the
			// fields below; it is cleared after the loop.
			istanceDichiarazione = (Dichiarazione)num.nextElement();
			//questo oggetto serve per smistare i valori in ogni campo
			Enumeration single = _hashTracciatoB.keys(); 
			while(single.hasMoreElements()){
				TypeRecord record = (TypeRecord)single.nextElement();
				record.setValue();
			}
			// This keeps this dichiarazione's field objects; the rebuild below gives the next one
			// fresh objects.
			_hashRecordDichiarazioni.put(istanceDichiarazione, _hashTracciatoB);
			istanceDichiarazione = null;
			buildTraceRecordB();
		} 
	}
	

	/**prepara tutti i dati all'interno dell'hashTracciato per poi lanciare il contatore per la sequenza di record
	 * all'interno del file record
	 *
	 */
	private void setElements(){
		
		setElementsA();
	    dp("setElements --> eseguito metodo setElementsA");
		setElementsB();
		dp("setElements --> eseguito metodo setElementsB");
		setElementsC();
		dp("setElements --> eseguito metodo setElementsC");

	}
	
	
	/** builda il file flat richiamando il metodo setElements che setta tutti i dati recuperati nella classe
	 * TypeRecord.
	 * Il metodo build costruisce solamente il nuovo flat_file.
	 * */
	public void build() throws Exception {
		
		// Field values must be set before buildRecordA reads them with getValue.
		setElements();
		dp("build --> eseguito metodo setElements");
	
		//stringa definitiva contenente tutto il file record
		String stringaFinale = "";
		
		//costruisce il record di tipo A
		String recordA = buildRecordA();
		dp("build --> RecordA---->"+recordA);
		
		//costruisce i record di tipo B, C e Z
		String recordB = buildRecordB();
		dp("build --> RecordB---->"+recordB);

		//stringa totale con i record A, B, C e Z
		stringaFinale = recordA + recordB;
		dp("build -->stringaFinale.size()---->"+stringaFinale.length());
	
		//scrive la stringa su un file txt
		scriviFlat_file(stringaFinale);

	}
	
	/**costruisce l'hashtable delle dichiarazioni (record B) con gli id delle solo dichiarazioni che l'utente
	 * vuole far splittare
	 * @return un'hashtable con le dichiarazioni indicizzate per id
	 */
	private Hashtable buildDichiarazioni(){
		
		Hashtable build = new Hashtable();
		//costruisce l'hashtable delle dichiarazioni a run-time
		for(int i=0;i<_idDichiarazioni.size();i++){
			String element = (String)_idDichiarazioni.elementAt(i);
			Dichiarazione objDichiarazione = (Dichiarazione)_fornitura.getDichiarazioni().get(element);
			build.put(element, objDichiarazione);
			_vectorDichiarazioni.addElement(objDichiarazione);
		}
		
		return build;
		
	}

	/**costruisce l'hashtable delle comunicazioni (record C) con gli id delle solo comunicazioni che l'utente
	 * vuole far splittare
	 * @return un'hashtable con le comunicazioni indicizzate per id
	 */
	private Hashtable buildComunicazione(){
		
		Hashtable build = new Hashtable();
		//costruisce l'hashtable delle comunicazioni a run-time
		for(int i=0;i<_idDichiarazioni.size();i++){
			String element = (String)_idDichiarazioni.elementAt(i);
			Comunicazione objComunicazioni = (Comunicazione)_fornitura.getComunicazioni().get(element);
			build.put(element, objComunicazioni);
			_vectorComunicazioni.addElement(objComunicazioni);
		}
		
		return build;
		
	}
	
	
	/**costruisce il record A
	 * @return  ritorna il recordA in formato stringa
	 */
	private String buildRecordA(){
		
		String stringBuild = "";
		//mi serve una hashtable
		Hashtable hashTypeRecord = new Hashtable();
		
		//ciclo le chiavi dell'hashTraccia
		//ogni chiave e' un oggetto della classe che mi serve
		Enumeration numberKeys = _hashTracciatoA.keys(); 
		while(numberKeys.hasMoreElements()){
			//recupero una chiave della classe TypeRecord
			TypeRecord record = (TypeRecord)numberKeys.nextElement();
			dp(" record.order() "+record.order());
			dp(" record.class() "+record.getClass());
			//recupero il numero dell'ordine di inserimento nella stringa A
			Integer number = new Integer(record.order());
			//recupero la stringa contenuta nel value dell'oggetto
			String stringValue = record.getValue();
			dp(" stringValue "+stringValue+"*");
			//metto il tutto nella nuova hashtable
			hashTypeRecord.put(number, stringValue);
		}

		//rileggo l'hashTypeRecord appena ripulita
		//estraggo gli elementi
		Enumeration numberElement = hashTypeRecord.keys();
		dp(" numberElement "+numberElement);
		int j=0;
		//ciclo gli elementi
		while(numberElement.hasMoreElements()){
			//l'1 e' l'incremento
			//perche' il contatore parte da 0
			Integer number = new Integer(j+1);
			// Keys are read back as 1, 2, ... up to the number of entries. A gap in the orders
			// leaves a key missing, get returns null and valueClass.length() throws
			// NullPointerException.
			String valueClass = (String)hashTypeRecord.get(number);
			dp(" stringa lunghezza elemento "+valueClass.length());
			//costruisco la stringa A
			stringBuild = stringBuild + valueClass;	  
			//avanza con il contatore
			numberElement.nextElement();
			dp(" jj "+j);
			//contatore
			j++;
		}
		dp(" stringa "+stringBuild);
		dp(" stringa lunghezza"+stringBuild.length());
		// The trailing "A" and CRLF close the record, so the field values must total 1897 chars to
		// reach 1900.
		stringBuild = stringBuild +"A\r\n";

		return stringBuild;

	}
	
	
	/**costruisce i record B con i relativi record C, seguiti dal record Z
	 * @return ritorna i record in formato stringa
	 */
	private String buildRecordB(){
	
		// B and C records are copied from the strings loaded in the fornitura, not from the field
		// objects. Output follows the id order of _vectorDichiarazioni: each B, then its C
		// records, then one Z at the end.
		Enumeration element = _vectorDichiarazioni.elements();
		String stringaC = "";
		String stringaB = "";
		String stringTot = "";
		String stringaAppo = "";
		String stringaZ = "";
		String stringprogr = "";
			
		while(element.hasMoreElements()){
			
			Dichiarazione dich = (Dichiarazione)element.nextElement();
			// An id with no entry in hashStringB or hashContenitoreB causes a NullPointerException
			// below.
			stringaB = (String)_fornitura.hashStringB.get(dich.getId());
			stringaAppo = stringaB;
			// progressivo_record starts at 2 because record A is number 1. It goes up once per B,
			// C and Z record written here.
			stringprogr = riempiCampoProgressivo(progressivo_record++);
			// The first 6 chars (type and old progressivo) are replaced. substring(6,1898) keeps
			// 1892 chars, so the stored string must be at least 1898 long: 1 + 5 + 1892 + 2 =
			// 1900.
			stringaB = "B"+stringprogr +stringaAppo.substring(6,1898)+"\r\n";
			
			Vector vectorC = (Vector)_fornitura.hashContenitoreB.get(dich.getId());
			stringaC = "";
			for(int i=0;i<vectorC.size();i++){
				stringaAppo = (String)vectorC.elementAt(i);
				stringaC += "C"+riempiCampoProgressivo(progressivo_record++)+stringaAppo.substring(6,1898)+"\r\n";
			}

			stringTot += stringaB + stringaC;

		}
		
		// The single Z record is renumbered the same way. With 1 B and 2 C it gets 00005.
		stringaAppo = _fornitura.recordZ;
		stringaZ = "Z"+riempiCampoProgressivo(progressivo_record++)+stringaAppo.substring(6,1898)+"\r\n";
		
		stringTot += stringaZ;
		
		return stringTot;
		
	}

	
	/**formatta il progressivo del record su 5 cifre con zeri iniziali
	 * @return ritorna il progressivo formattato
	 */
	private String riempiCampoProgressivo(int progressivo){
	
		// Pads to 5 digits: 7 -> 00007. From 100000 upward no padding is added and the 6 digits
		// shift the record by one char.
		String ss = Integer.toString(progressivo);
		int ind_max = 5-ss.length();
		for(int i= 1; i<=ind_max;i++){
			ss = "0"+ss;
		}
		dp("progressivo formattato--->"+ss);
		return ss;
	
	}
	
	
	/**scrive su file i record, ciascuno di lunghezza fissa
	 * @throws Exception
	 */
	private void scriviFlat_file(String stringaTotale) throws Exception{

		int n=0;
		// Created outside the try, so an error opening the file is thrown directly. FileWriter
		// overwrites an existing file and uses the platform default charset.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(Costants.getPathSubForniture() + _nameFile)));

		try{

				dp("progressivo_record-->"+progressivo_record);
				// progressivo_record - 1 equals the total record count including A. With 1 B and 2
				// C it ends at 6, so 5 chunks (chars 0-9499) are written. A shorter string throws
				// StringIndexOutOfBoundsException.
				for(;n<(progressivo_record-1);n++){
					int nx=n*lung_tracciato;
					int ny=(n+1)*lung_tracciato;
					out.write(stringaTotale.substring(nx,ny));	
					out.flush();
				}
			
		
		}
		catch(Exception ex) {
			ex.printStackTrace();
			// Rethrown with no message or cause; the detail is only in the printed stack trace.
			throw new Exception();
		} finally{
			out.close();
		}
	}


	/**costruisce il record c
	 * @return ritorna il recordC in formato stringa
	 */
	private String buildRecordC(){
		
		String recordString = "";
		Enumeration element = _vectorComunicazioni.elements();
		
		while(element.hasMoreElements()){
			Comunicazione _singleVectorComunicazioni = (Comunicazione)element.nextElement();
			Hashtable _singleRecord = (Hashtable)_hashRecordComunicazioni.get(_singleVectorComunicazioni);
			Enumeration campi = _singleRecord.keys();
			while(campi.hasMoreElements()){
				TypeRecord record = (TypeRecord)campi.nextElement();
				recordString = recordString + record.getValue();
			}
		}
		
		return recordString;
		
	}
	
	/**
	 * The message string is built by callers even when DEBUG_ON is false.
	 */
	private void dp(String message){
		if(DEBUG_ON){
			System.out.println("[...]OutputSplitLoader--> "+message);
		}
	}

}
