/*
 * A checked exception carrying an integer code so callers can branch on getId() instead of parsing
 * the message. The constants give eighteen distinct codes, 0 to 17.
 */
package zallavo.gtpi.exception;

public class IrrTelemException extends Exception{
	public static final int ERRORE_GENERICO = 0;
	public static final int FORNITURA_GIA_PRESENTE = 1;
	public static final int ERRORE_CARICAMENTO_FORNITURA = 2;
	public static final int ERRORE_CARICAMENTO_INTESTAZIONI = 3;
	public static final int FILE_INTESTAZIONI_INESISTENTE_O_VUOTO = 4;
	public static final int FORNITURA_NON_PRESENTE = 5;
	public static final int ERRORE_SALVATAGGIO_FORNITURA_IN_USCITA = 6;
	public static final int ERRORE_FILE_FORNITURA_CORROTTO = 7;
	public static final int ERRATO_TIPO_IRREGOLARITA = 8;
	public static final int FORNITURA_CON_NUM_REC_INCONGRUENTI = 9;
	public static final int ERRORE_PROGRESSIVO_RECORD = 10;
	public static final int ERRORE_NUMERO_REC_TIPOB = 11;
	public static final int ERRORE_PROGRESSIVO_RECORD_1 = 12;
	public static final int FORNITURA_DISALLINEATA_CON_VERSIONE_MODULO = 13;
	public static final int FORNITURA_DI_ANNUALITA_DIVERSA = 14;
	public static final int FILE_SMARTFILE_INESISTENTE_O_VUOTO = 15;
	public static final int ERRORE_CARICAMENTO_SMARTFILE = 16;
	public static final int ERRORE_SALVATAGGIO_SMARTFILE = 17;
	

	
	/**
	 * Stays 0 when the no-argument constructor is used, which is the same value as
	 * ERRORE_GENERICO.
	 */
	private int id = 0;
	

/**
 * Costruttore vuoto
 */
public IrrTelemException(){
	super();
}
/**
 * Costruttore che accetta l'id dell'eccezione
 */
public IrrTelemException(int id){
	super();
	this.id = id;
}
/**
 * Costruttore che accetta il messaggio e l'ID
 * dell'eccezione
 */
public IrrTelemException(String message, int id){
	super(message);
	this.id = id;
}
	/**
	 * The code is fixed at construction; there is no setter.
	 */
	public int getId(){
		return id;
	}
}
