/*
 * Exports a loaded supply (Fornitura) as a fixed-width flat file made of one A header, one B
 * record for each declaration whose choice code is present and not "0", and one Z trailer.
 * esportaFornitura builds the B records first, so their count and running record numbers are known
 * when it builds the A and Z records. It then joins everything into one string, which
 * scriviFlat_file writes out in 1900-character slices. All state lives in static fields that every
 * call shares, and esportaFornitura resets the counters at its start, so one export must finish
 * before another begins.
 */
package zallavo.gtpi.util;

import javax.swing.JFrame;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class OutputLoader {
	private static final boolean DEBUG_ON = false;
	/**
	 * Concatenation of all records of the current export, which scriviFlat_file slices.
	 */
	private static String stringone = null;
	private static String s_dic_recb = null;
	private static Fornitura forn = null;
	private static SmartFornitura intestazione = null;
	private static Hashtable campi_prospetti = null;
	private static Comunicazione com = null;
	private static Hashtable h_dichiarazioni = null;

	private static int sw_prima = 1;
	private static String s_dic_reca = "";
	private static String s_dic_recz = "";
	/**
	 * Length of each slice written. Every record, including its trailing "A\r\n", must be exactly
	 * this long, or the slices fall out of step with the records.
	 */
	private static final int lung_tracciato = 1900;
	/**
	 * Number of records built so far in this export; scriviFlat_file writes this many slices.
	 */
	private static int num_max_stringhe = 0;
	/**
	 * Number of B records written; the header shows it zero-padded to four digits.
	 */
	private static int num_tot_rec_tipob = 0;
	
	/**
	 * Running record number. The header is fixed at 00001, so esportaFornitura starts this at 1
	 * and the B and Z builders increment it before use: with three B records they get 2, 3 and 4,
	 * and the Z record gets 5.
	 */
	private static int progressivo_rec = 0;
	
	private static String id_forn = "";

	public OutputLoader() {
	}
	
	public static void esportaFornitura(JFrame f,Fornitura forn_da_salvare) throws IrrTelemException{
		try{
			num_max_stringhe = 0;
			num_tot_rec_tipob = 0;
			progressivo_rec = 1;
			
			forn = forn_da_salvare;
			id_forn = forn.getId();
		}catch(Exception ex){
			throw new IrrTelemException(IrrTelemException.FORNITURA_NON_PRESENTE);
		}
		
		
		try{
			intestazione = forn.getIntestazione();
			h_dichiarazioni = forn.getDichiarazioni();
			// Runs before the header and trailer are built, because the header needs
			// num_tot_rec_tipob and the Z record's number must follow the last B record.
			s_dic_recb = scorriTab_dic(h_dichiarazioni);
			
			s_dic_reca = crea_intest(intestazione);
			s_dic_recz = crea_rec_tipoz(intestazione);
			
			stringone = s_dic_reca + s_dic_recb + s_dic_recz;
		}catch(Exception ex){
			throw new IrrTelemException(IrrTelemException.ERRORE_FILE_FORNITURA_CORROTTO);
		}
	
		try{
			// Any failure while writing, including a string shorter than the counted records, is
			// reported as a save error.
			scriviFlat_file(intestazione);
		}catch(Exception ex){
			throw new IrrTelemException(IrrTelemException.ERRORE_SALVATAGGIO_FORNITURA_IN_USCITA);
		}
		
	}
	
	
	/**
	 * Reads a serialized Fornitura from the file named by the id in the serialization directory. A
	 * missing file raises a plain Exception, and the stream is closed on both paths. The method
	 * also sets the shared id_forn.
	 */
	private static Fornitura caricaFornitura(String id_forn) throws Exception{
		OutputLoader.id_forn = id_forn;
		File file_ser = null;
		ObjectInputStream ois = null;
		try {
			file_ser = new File(Costants.getPathSer(),id_forn);
			if (file_ser.exists()) {
				ois = new ObjectInputStream(new BufferedInputStream(
						new FileInputStream(file_ser)));
				return (Fornitura)ois.readObject();
			}
			else {
				throw new Exception();
			}
		} catch (Exception ex) {
			throw ex;
		}
		finally{
			if(ois != null) ois.close();
		}
		
	}
	
	
	private static String crea_intest(SmartFornitura sf)throws IrrTelemException{
		
		String s_int = "";
		String prefisso = "";
		
		//tipo record
		s_int = "A";
		
		//campo numero_record
		s_int = s_int + "00001";
	
		//campo id_fornitore_applicativo
		s_int = s_int + "         ";

		
		// An id starting with ARI, in any letter case, selects the RISP_REG prefix, and any other
		// id selects RISP_IRR. The id must have at least three characters; the Z record and the
		// file name use the same rule.
		if (sf.getId().substring(0,3).equalsIgnoreCase("ARI")){
			s_int = s_int + Costants.RISP_REG;
			prefisso = Costants.RISP_REG;
		}
		else{
			s_int = s_int + Costants.RISP_IRR;
			prefisso = Costants.RISP_IRR;
		}	
		
		//campo spazio bianco
		s_int = s_int + "  ";
		
		//codice intermediario
		s_int = s_int +sf.getCod_intermed();
		
		//sede intermediario
		s_int = s_int + sf.getSede_interm();
		
		//tipo_out_interm
		s_int = s_int + sf.getTipo_out_interm();
			
		//id mittente
		s_int = s_int + sf.getId();
		
		//data_fornitura
		s_int = s_int + sf.getData_fornitura();			
				
		//totale_dichiarazioni
		s_int = s_int + sf.getTot_dic();
		
		//spazio bianco
		s_int = s_int + "    ";
		
		String s = Integer.toString(num_tot_rec_tipob);
		// The B count is left-padded with zeros to four digits, so 37 becomes 0037. A count of
		// 10000 or more does not fit and is rejected.
		if(s.length() > 4)
				throw new IrrTelemException(IrrTelemException.ERRORE_NUMERO_REC_TIPOB);
		else{
			int ind_max = 4 - s.length();
			for(int i=1;i<=ind_max;i++){
				s_int = s_int + "0";
			}
		}
		
	
		//codice_fornitura -num records
		s_int = s_int + num_tot_rec_tipob;
		
		//data_conferma
		s_int = s_int + restituisciData_senzaslash(sf.getData_conferma());
		
		//flag fornitura su due cifre
		if(sf.getFlag_fornitura() < 10){
			// Pads a one-digit flag to two digits, so 7 gives 07.
			s_int = s_int + "0";
		}
		s_int = s_int + sf.getFlag_fornitura();
		
		//filler
		for(int i=0;i<1594;i++) s_int = s_int + " ";
		
		//protocollo invio
		s_int = s_int +  sf.getProtocollo_invio();
		
		//filler
		for(int i=0;i<200;i++) s_int = s_int + " ";
		
		//fine record
		s_int = s_int + "A\r\n";
		OutputLoader.incrementaNum_max_stringhe(1);
		
		return s_int;
	}
	
	private static String crea_rec_tipoz(SmartFornitura sf)throws IrrTelemException{
		
		// Incremented first, so the trailer takes the number after the last B record.
		progressivo_rec++;
		
		String s_int = "";
		
		//tipo record
		s_int = "Z";
				
		//progressivo record
		String s = Integer.toString(progressivo_rec);
		if(s.length() > 5)
			throw new IrrTelemException(IrrTelemException.ERRORE_PROGRESSIVO_RECORD);
	
		int ind_max = 5 - s.length();
		for(int i=1;i<=ind_max;i++){
			s_int = s_int + "0";
		}
		
		s_int = s_int + progressivo_rec;
		
		//campo id_fornitore_applicativo
		s_int = s_int + "         ";
	
		
		if (sf.getId().substring(0,3).equalsIgnoreCase("ARI"))
			s_int = s_int + Costants.RISP_REG;
		else
			s_int = s_int + Costants.RISP_IRR;
	
		//campo spazio bianco
		s_int = s_int + "  ";
		
		//codice intermediario
		s_int = s_int + sf.getCod_intermed();
		
		//sede intermediario
		s_int = s_int + sf.getSede_interm();
		
		//tipo_out_interm
		s_int = s_int + sf.getTipo_out_interm();
		
			
		//id mittente
		s_int = s_int + sf.getId();
			
		//data_fornitura
		s_int = s_int + sf.getData_fornitura();
				
		//num_progr record
		for(int i=1;i<=ind_max;i++){
			// Reuses the padding count computed above, so the running number appears twice, both
			// times padded to five digits, as in 00005.
			s_int = s_int + "0";
		}
		
		s_int = s_int + progressivo_rec;
		
		//spazio bianco
		for(int i=0;i<1827;i++) s_int = s_int + " ";
		
		//fine record
		s_int = s_int + "A\r\n";
		OutputLoader.incrementaNum_max_stringhe(1);
		
		return s_int;
		}
	
	
	private static String scorriTab_dic(Hashtable d)throws IrrTelemException{
		String s_dich_versam = "";
		String s_dich = "";		
		
		  // Hashtable enumeration order is not insertion order, so the B records come out in the
		  // table's internal order.
		  Enumeration elencoDichiarazioni = d.elements();
		  while (elencoDichiarazioni.hasMoreElements()){
			  
			  Dichiarazione dic = (Dichiarazione) elencoDichiarazioni.nextElement();
			  // le dichiarazioni senza scelta o con scelta "0" vengono scartate
				if(dic.getCod_tipo_scelta() != null &&
						!dic.getCod_tipo_scelta().equalsIgnoreCase("0")){
					s_dich = creaStringa_dich(dic);
					s_dich_versam = s_dich_versam + s_dich;
					// Only records actually written are counted, so this matches the total shown
					// in the header.
					num_tot_rec_tipob++;
				}
			  
		  }//end while
		
		return s_dich_versam;
	}
	
	
	
	private static String creaStringa_dich(Dichiarazione d)throws IrrTelemException{
		
		// B numbers start at 2, because esportaFornitura sets the counter to 1 for the header.
		progressivo_rec++;
		
		String s="";
		
		//tipo record
		s = s + "B" ;
		
		//progressivo record
		String ss = Integer.toString(progressivo_rec);
		// Five digits allow numbers up to 99999; a larger number stops the export.
		if(ss.length() > 5){
			throw new IrrTelemException(IrrTelemException.ERRORE_PROGRESSIVO_RECORD);
		} 
		else{
				int ind_max = 5 - ss.length();
				for(int i=1;i<=ind_max;i++){
					s = s + "0";
				}
		}
		
		s = s + progressivo_rec;
		
		//	codice sede intermediario
		s = s + "                ";
		
//		id_mitt
		s = s + d.getId();
//		identificativo richiedente art. 4
		s = s + "            ";
//		codice_fiscale_contr
		s = s + d.getCodice_fiscale_contr();
//		Denominazione
		s = s + d.getDenom_contr();
//		spazio_15
		for (int i = 0; i < 223; i++)
			s = s + " ";
//		char carica
		s = s + d.getCod_carica();
//		char(1) tipo_com
		s = s + d.getTipo_com();
//		CHAR(24) spazio_16
		for (int i = 0; i < 24; i++)
			s = s + " ";
//		data_consegna
		s = s + " ";
//		importo f24
		s = s + d.getImporto_F24();
//		nome file ricevuto
		s = s + d.getNome_file_dic();
//		CHAR(100) spazio_17
		for (int i = 0; i < 100; i++)
			s = s + " ";
//		char num comunica
		s = s + d.getNum_com();
//		DECIMAL(4) progr comunica
		s = s + d.getProgr_com();
//		char(1) cod tipo scelta
		s = s + d.getCod_tipo_scelta();
//		data scelta
		s = s + restituisciData_senzaslash(d.getData_scelta());
			
//		zeri
		s = s + "00000000000000000000";
//		filler
		for (int i = 0; i < 147; i++)
			s = s + " ";
//		attestazione
		s = s + "0000000";
//		importo versato
		s = s + d.getImporto_F24();
		for (int i = 0; i < 1105; i++)
			s = s + " ";
		
//		fine record
		s = s + "A\r\n";
//		scrivo su variabile globale il numero delle stringhe
		OutputLoader.incrementaNum_max_stringhe(1);
			
		return s;
		
	}
	
	


	private static void scriviFlat_file(SmartFornitura sf)throws Exception{
		int n = 0;
		String tipo_file = "";
		if (sf.getId().substring(0,3).equalsIgnoreCase("ARI"))
			tipo_file = Costants.RISP_REG;
		else tipo_file = Costants.RISP_IRR;

		// The file name is the type prefix plus the eight characters at positions 5 to 12 of the
		// supply id, so the id needs at least 13 characters. The name is appended directly to the
		// confirmations path.
		String _nomeFile = tipo_file + id_forn.substring(5,13);

		PrintWriter out =
			new PrintWriter(
				new BufferedWriter(new FileWriter(Costants.getPathConferme() + _nomeFile)));
		//	scrivo la stringone sul file flat
		int nx = 0;
		int ny = 0;
		try {
			while (n < OutputLoader.getNum_max_stringhe()) {
				// Slice n covers characters n*1900 up to (n+1)*1900, so the second record spans
				// 1900 to 3800. If the string is shorter than the counted records, substring
				// throws.
				nx = (n) * lung_tracciato;
				ny = (n + 1) * lung_tracciato;
				out.write(stringone.substring(nx, ny));
				out.flush();
				n++;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// The cause is printed and replaced by a plain Exception, which esportaFornitura turns
			// into a save error. The finally block closes the writer in either case.
			throw new Exception();
		} finally {
			out.close();
		}
	}
	
	
	private static void dp(String message) {
		System.out.println("OutputLoader --> " + message);
	}
	
	/**
	 * Left-pads with spaces up to size, so "42" with size 5 gives "   42". A string already longer
	 * than size is returned unchanged.
	 */
	private static String aggiungiBlank(String s,int size){
		int lung  = size - s.length();
		for(int ind=0;ind<lung;ind++){
			s = " " + s;
		}

		return s;
	}

	
	private	static void incrementaNum_max_stringhe(int incremento){
		OutputLoader.num_max_stringhe += incremento;

	}
	
	private static int getNum_max_stringhe(){
		return OutputLoader.num_max_stringhe;

	}
	
	

	/**
	 * Removes the slashes and gives each one-character part a leading zero, so the tokens 7 and 9
	 * give 0709. An empty string gives an empty result.
	 */
	private static String restituisciData_senzaslash(String data_conferma){
		String data_conferma_ok = "";
		StringTokenizer st = new StringTokenizer(data_conferma,"/");
		String app_token = "";
		while(st.hasMoreTokens()){
			app_token = st.nextToken();
			//controllo il giorno e il mese
			if(app_token.length() == 1) data_conferma_ok = data_conferma_ok + "0" + app_token;
			else data_conferma_ok = data_conferma_ok + app_token;
		}
		
		return data_conferma_ok;
	}
	
	/**
	 * Removes dot and comma separators and left-pads with zeros up to size, so "1.234,50" with
	 * size 10 gives 0000123450. An amount with more digits than size raises an exception.
	 */
	private static String restituisciImporto_nonformattato(String importo,int size)throws IrrTelemException{
		String importo_ok = "";
		StringTokenizer st = new StringTokenizer(importo,".,");
		String app_token = "";
		while(st.hasMoreTokens()){
			app_token = st.nextToken();
			importo_ok = importo_ok + app_token;
		}
		
		int length_importo = importo_ok.length();
		
		if(length_importo > size)
			throw new IrrTelemException(IrrTelemException.ERRORE_PROGRESSIVO_RECORD_1);
		else{
			int ind_max = size - importo_ok.length();
			for(int i=1;i<=ind_max;i++){
				importo_ok = "0" + importo_ok;
			}
		
		}
			
		return importo_ok;
	}
	


}
