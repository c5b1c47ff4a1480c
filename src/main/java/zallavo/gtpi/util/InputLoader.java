/*
 * Loads a supply file of fixed-length records, checks it, and saves it through FileManager.
 * caricamentoFornitura reads the whole file into the static string stringone. It checks the model
 * code and the version of the header record, then rejects a supply whose id is already saved. Next
 * it walks the body records B, C and Z, and compares the record counts against the header. The
 * parse helpers share many static fields, such as counters, the current Comunicazione and its
 * maps, so loads must not run concurrently.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Comunicazione;
import zallavo.gtpi.beans.Dichiarazione;
import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartDichiarazione;
import zallavo.gtpi.beans.SmartFile;
import zallavo.gtpi.beans.SmartFornitura;
import zallavo.gtpi.exception.IrrTelemException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class InputLoader {
	
	 private final static boolean DEBUG_ON = false;
	 /**
	  * Whole input file with line terminators removed; every record is sliced from it by offset.
	  */
	 private static String stringone;
	 /**
	  * Width of one repeated code/value slot in a C record; max_num_el caps how many slots are
	  * scanned.
	  */
	 private static int battuta_campi_ripetitivi = 22 ;
	 private static int max_num_el = 72;
	 private static String s_smart_forn ;
	 private static String s_dic ;
	 private static String s_com ;
	 private static Comunicazione comunic ;
	 private static SmartFornitura intestazione ;
	 private static Fornitura fornitura ;
	 private static Hashtable campi_prospetti;
	 private static Comunicazione com ;
	 /**
	  * Fixed record length: record n occupies offsets n*1898 up to (n+1)*1898.
	  */
	 private final static  int lung_tracciato =1898;
	 /**
	  * Set to 1 before the C records of each B so the first C creates a new Comunicazione;
	  * caricaComunicazione then sets it to 2.
	  */
	 private static int sw_prima;
	 private static Vector v_prospetti;
	 private static int rec_totali_b ;
	 private static int rec_totali_c ;
	 private static int rec_tot_letti ;
	 /**
	  * Records actually found per type, reset by the parse methods and compared by
	  * verificaCongruenza with the header totals.
	  */
	 private static int real_num_rec_b = 0  ;
	 private static int real_num_rec_c = 0  ;
	 private static int real_num_rec_a = 0  ;
	 private static int real_num_rec_z = 0  ;
	 /**
	  * Description of the most recently parsed B record; copied onto the header before it is
	  * saved.
	  */
	 private static String modello = "";
	 private static Vector v_smartdich ;
	 private static Vector v_smartfile ;
	 private static SmartFile smartfile;
	 /**
	  * Declaration id mapped to its file name; filled only while crea_smartfile is true.
	  */
	 private static Hashtable dich_file ;
	 /**
	  * Cleared when loading the saved data fails; the smartfile list is then neither built nor
	  * saved.
	  */
	 private static boolean crea_smartfile ;
	 private static int status = 0;




	/**
	 * Order of steps: reset status, read the file, check the model code, parse and version-check
	 * the header, load saved headers and smartfiles, reject a duplicate id, parse the body, verify
	 * counts, then save. An IrrTelemException passes through unchanged; any other exception, such
	 * as a substring past the end of a short file, becomes ERRORE_CARICAMENTO_FORNITURA.
	 */
	public static void caricamentoFornitura(String percorso)
		throws IrrTelemException {
			Vector v_intestazioni = new Vector();
			// This local list shadows the static field of the same name.
			Vector v_smartfile = new Vector();
			crea_smartfile = true;

			boolean sw_intestazione_esistente = false;
			try{
				setStatus(0);
				stringone = importaInputFile(percorso);


				// The first record is always the header A.
				s_smart_forn = stringone.substring(0,lung_tracciato);

				controlloAnnualita(s_smart_forn);

				intestazione = caricaIntestazione(s_smart_forn);

				controlloVersione(intestazione);

				// If either load throws, the lists keep what was loaded before the failure; an
				// empty header list means no duplicate can be found.
				try{
					v_intestazioni = FileManager.caricaIntestazioniFornitureSalvate();

					v_smartfile = FileManager.caricaSmartFile();

				}catch(IrrTelemException e){
					crea_smartfile = false;
				}

				int ind_max = v_intestazioni.size();
				// Duplicate detection compares only header ids; the loop does not stop at the
				// first match, but the result is the same.
				for(int i = 0; i < ind_max; i++){
					SmartFornitura sf = (SmartFornitura)v_intestazioni.elementAt(i);
					if(intestazione.getId().equals(sf.getId())){
						sw_intestazione_esistente = true;
					}
				}
				if(!sw_intestazione_esistente){
					// Reset before parsing so the map holds only this supply's declarations.
					dich_file = new Hashtable();
					fornitura = caricaFornitura(intestazione);
					try{
						// The count check must follow caricaFornitura, because the real_num_rec
						// counters are set while parsing.
						if(!verificaCongruenza_num_rec()){
							throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);
						}
					}catch(IrrTelemException telem_ex){
						throw telem_ex;
					}

					// Save order: the supply itself, then the smartfile list, then the updated
					// header list.
					FileManager.salvaFornitura(fornitura);
					intestazione.setModello(modello);
					intestazione.setH_Smartdich(fornitura.getId(), v_smartdich);
					v_intestazioni.addElement(intestazione);

					if(crea_smartfile){
						smartfile = new SmartFile();
						smartfile.setIdForn(intestazione.getId());
						smartfile.setDichFile(dich_file);
						v_smartfile.addElement(smartfile);
					FileManager.salvaSmartFile(v_smartfile);
					}

					FileManager.salvaIntestazioniForniture(v_intestazioni);
				}else{
					throw new IrrTelemException(IrrTelemException.FORNITURA_GIA_PRESENTE);
				}
		}catch(IrrTelemException telem_ex){
			throw telem_ex;
		}catch(Exception ex){
			throw new IrrTelemException(IrrTelemException.ERRORE_CARICAMENTO_FORNITURA);
		}
	}

	/**
	 * Concatenates lines without their terminators, so a record split across lines is rejoined.
	 * status grows by 10 per line read.
	 */
	private static String importaInputFile(String percorso)
		throws FileNotFoundException, IOException{
			BufferedReader  br =new BufferedReader(new FileReader(percorso));
			String riga;
			String contenuto = "";
			rec_tot_letti =0;
			while((riga=br.readLine())!=null){
				contenuto = contenuto + riga;
				setStatus(getStatus()+10);
			}
			br.close();
			return contenuto;
	}

	/**
	 * Slices header fields at fixed offsets and sets real_num_rec_a to exactly 1.
	 */
	private static SmartFornitura caricaIntestazione(String forn){
		real_num_rec_a = 0 ;
 		SmartFornitura intest = new SmartFornitura();

 		intest.setTipoRecord(forn.substring(0,1));

 		intest.setModello(forn.substring(15,20));
 		intest.setCod_intermed(forn.substring(22,38));

 		intest.setSede_interm(forn.substring(38,41));

 		intest.setTipo_out_interm(forn.substring(41,44));

 		intest.setId(forn.substring(44,57));

		 // Offsets 54–57 are the last three characters of the id taken from 44–57; "000" marks
		 // type P, anything else F.
		 if(forn.substring(54,57).equalsIgnoreCase("000")){
			 intest.setTipo_file("P");
		 }else{
			 intest.setTipo_file("F");
		 }

		 intest.setFlag_stato("N");


 		intest.setData_fornitura(forn.substring(57,65));

 		intest.setTot_dic(forn.substring(65,68));

 		// Fed from the same field as the total, so on load every declaration counts as not yet
 		// processed.
 		intest.setNum_dich_non_lav(forn.substring(65,68));

 		intest.setDic_errate("0");

 		intest.setTot_rec_tipoc(forn.substring(68,72));

 		intest.setProtocollo_invio(forn.substring(1680,1697));

 		intest.setVersione_modulo(forn.substring(1697,1703));

 		intest.setData_versione(forn.substring(1703,1711));

 		intest.setTipo_com(forn.substring(421,422));

 		real_num_rec_a++;

 		return intest;
	}


	/**
	 * Walks the records after the header. Each B record becomes a Dichiarazione, and the C records
	 * right after it are stored raw and merged into one Comunicazione. The walk ends at Z; any
	 * other type where a B is expected throws FORNITURA_CON_NUM_REC_INCONGRUENTI.
	 */
	private static Fornitura caricaFornitura(SmartFornitura sf) throws IrrTelemException{
		Vector contenitoreC = null;
		Fornitura forn = new Fornitura();
		v_smartdich = new Vector();

		forn.setIntestazione(sf);
		int rec_tipob_num = Integer.parseInt(sf.getTot_dic());
        int rec_tipoc_num = Integer.parseInt(sf.getTot_rec_tipoc());
        int rec_tot_num = rec_tipoc_num + rec_tipob_num + 2;

        real_num_rec_b = 0;
        real_num_rec_z = 0;
        real_num_rec_c = 0;
        // record a lunghezza fissa di lung_tracciato caratteri, per primo il record A di testata
        int n = 1;
		// n starts at 1 to skip the header: the first body record spans 1898 to 3796.
		int nx = n * lung_tracciato;
        int ny = (n + 1) * lung_tracciato;
        s_dic = stringone.substring(nx, ny);
		while(!s_dic.substring(0,1).equals("Z")){
			if(s_dic.substring(0,1).equals("B")){
				Dichiarazione dic = caricaDichiarazione(s_dic, forn);
				forn.hashStringB.put(dic.getId(), s_dic);
                forn.insertDichiarazione(dic);
				n++;
				nx = n * lung_tracciato;
        		ny = (n + 1) * lung_tracciato;

        		s_dic = stringone.substring(nx, ny);
				real_num_rec_b = real_num_rec_b + 1;

                // Must precede the C loop so the first C of this B starts a new Comunicazione
                // rather than adding to the previous one.
                setSw_prima(1);
                int contatoreComunicazioni=0;

               	// A fresh vector per B, stored by B id, holds that B's raw C strings.
               	contenitoreC = new Vector();
                while(s_dic.substring(0, 1).equals("C")){
                    contatoreComunicazioni = contatoreComunicazioni + 1;
                    com = caricaComunicazione(s_dic);
					contenitoreC.addElement(s_dic);

                    n++;
					nx = n * lung_tracciato;
        			ny = (n + 1) * lung_tracciato;
        	   		s_dic = stringone.substring(nx,ny);
                    real_num_rec_c = real_num_rec_c + 1;
				}
				forn.hashContenitoreB.put(dic.getId(), contenitoreC);
				// ogni avviso ha la sua comunicazione nei record C che lo seguono
				if (contatoreComunicazioni == 0) throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);

                dic.setnumComunicazioniAss(contatoreComunicazioni);

                // com is the object created by the first C of this B and filled by all of them;
                // the check above guarantees it was set for this B.
                com.setCampi_prospetti(campi_prospetti);
                com.setV_prospetti(v_prospetti);
                forn.insertComunicazione(com);
            }
			// un record che non e' ne' B ne' Z dove e' atteso un avviso: fornitura corrotta
			else throw new IrrTelemException(IrrTelemException.FORNITURA_CON_NUM_REC_INCONGRUENTI);
		}
		// The Z record is kept raw.
		forn.recordZ = s_dic;
		real_num_rec_z = real_num_rec_z + 1;
		return forn;
	}

	/**
	 * Builds a SmartDichiarazione summary, appended to v_smartdich, and a full Dichiarazione from
	 * one B record. Some fields come from the static s_dic, which caricaFornitura sets to the same
	 * string it passes as recordDich.
	 */
	private static Dichiarazione caricaDichiarazione(String recordDich,
            Fornitura newforn){
        SmartDichiarazione smartdich = new SmartDichiarazione();

        smartdich.setCodice_fiscale_dic(s_dic.substring(59,75));

        smartdich.setId(s_dic.substring(22,47));

		smartdich.setIdFornitura(newforn.getId());

		 smartdich.setImporto_F24(s_dic.substring(777,795));

		smartdich.setCampoUtente(recordDich.substring(670,770));

		v_smartdich.addElement(smartdich);

		Dichiarazione dich = new Dichiarazione();
		dich.setTipo770(recordDich.substring(21,22));
		dich.setId(recordDich.substring(22,47));

		dich.setModello(recordDich.substring(47,48));
		dich.setDescrizione(recordDich.substring(48,58));
		// Overwritten for each B, so the last declaration's description wins.
		modello = dich.getDescrizione();
		dich.setFlag_pf_pnf(recordDich.substring(58,59));
		dich.setCodice_fiscale_contr(recordDich.substring(59,75));
		dich.setDenom_contr(recordDich.substring(75,195));
		dich.setIdentif_pagam(recordDich.substring(1697,1715));

		dich.setCodice_fiscale_dic(recordDich.substring(195,211));
		dich.setDenom_dic(recordDich.substring(211,331));
		dich.setIndirizzo_dic(recordDich.substring(331,366));
		dich.setCap_dic(recordDich.substring(366,371));
		dich.setComune_dic(recordDich.substring(371,416));
		dich.setProvincia_dic(recordDich.substring(416,418));
		dich.setCod_carica(recordDich.substring(418,420));
		dich.setCod_tipo_scelta("0");

		dich.setTipo_com(recordDich.substring(421,422));
		dich.setProspetti(recordDich.substring(422,462));

		dich.setDizione_uffcomp(recordDich.substring(795,830));
		dich.setIndirizzo_uffcomp(recordDich.substring(830,880));
		dich.setCap_uffcomp(recordDich.substring(880,885));
		dich.setComune_uffcomp(recordDich.substring(885,930));
		dich.setProv_uffcomp(recordDich.substring(930,932));

		dich.setNome_file_dic(recordDich.substring(480,492));
		dich.setUtente(recordDich.substring(492,576));
		dich.setNum_com(recordDich.substring(576,589));
		dich.setProgr_com(recordDich.substring(589,591));

		dich.setUtente(recordDich.substring(670,770));

		dich.setImporto_F24(recordDich.substring(777,795));

      	if (crea_smartfile) dich_file.put(dich.getId(),dich.getNome_file_dic());
        return dich ;
	}


	/**
	 * On the first C after a B, creates the Comunicazione and new field maps; later C records of
	 * the same B add their fields to the same maps. Returns the shared object.
	 */
	private static Comunicazione caricaComunicazione(String recordCom){

            if(getSw_prima() == 1){
                comunic = new Comunicazione();

                campi_prospetti = new Hashtable();

                v_prospetti = new Vector();

                comunic.setNum_comunicaz(recordCom.substring(50,63));

                comunic.setProg_comunicaz(recordCom.substring(63,65));

                comunic.setProtocollo(recordCom.substring(22,47));

				setSw_prima(2);
			}

			// campi ripetuti: codice di 6 caratteri seguito dal valore; un codice vuoto chiude l'elenco
			for (int n = 0; n < max_num_el; n++) {
                // Slot n starts at 65 + 22n: for n=0 the code sits at 65–70 and the value at
                // 71–86, and n=1 shifts both by 22.
                int nx = (n * battuta_campi_ripetitivi) + 65;
                int ny = ((n + 1) * battuta_campi_ripetitivi) + 87;

				String stringhetta = recordCom.substring(nx, ny);
				// A slot whose first two characters are blank ends the scan; setting n to
				// max_num_el exits the loop.
				if(!stringhetta.substring(0, 2).equals("  ")){
                    String valore = stringhetta.substring(6, 22);
                    // Values beginning "$$E" or "$$L" are reduced to the single letter.
                    if (valore.substring(0,3).equals("$$E")) {
                        valore = "E";
                    }else if (valore.substring(0,3).equals("$$L")) {
                        valore = "L";
                    }
					// A repeated code overwrites its value in the map but is added to the vector
					// again.
					campi_prospetti.put(stringhetta.substring(0, 6), valore);
                    v_prospetti.addElement(stringhetta.substring(0,6));
				}else{
					n = max_num_el;
				}
			}
		return comunic;
	}

	private static void setv_smartdich(Vector newv_smartdich){
		v_smartdich = newv_smartdich ;
	}

   	private static Vector getv_smartdich(){
	    return v_smartdich ;
	}


    private static void setSw_prima(int newSw_prima){
        sw_prima = newSw_prima;
    }


    private static int getSw_prima(){
        return sw_prima;
    }

	private static void dp(String message){
		System.out.println("InputLoader --> " + message);
	}

    /**
     * Expected records are B + C + 2 for the header and Z: a header declaring 3 B and 5 C must
     * yield 10 records found.
     */
    private static boolean verificaCongruenza_num_rec(){

		rec_totali_b = Integer.parseInt(intestazione.getTot_dic());
		rec_totali_c = Integer.parseInt(intestazione.getTot_rec_tipoc());

		int recAttesi = rec_totali_b + rec_totali_c + 2;
		int recTrovati = real_num_rec_z + real_num_rec_a + real_num_rec_b + real_num_rec_c;

		if(recAttesi == recTrovati){
			return true;
		}else{
			return false;
		}
	}


	public static void setStatus(int new_status){
		status = new_status;
	}

	public static int getStatus() {
		return status;
	}

	/**
	 * Passes only when both the file's version date and its module version are not later than the
	 * built-in ones; otherwise throws code 13.
	 */
	public static void controlloVersione(SmartFornitura intestazione)
		throws IrrTelemException{

		String dateFile = intestazione.getData_versione();
		String ggFile = dateFile.substring(0,2);
		String mmFile = dateFile.substring(2,4);
		String yyFile = dateFile.substring(4,dateFile.length());
		// ddMMyyyy is reordered to yyyyMMdd so integer comparison follows calendar order.
		int dataVersione = Integer.parseInt(yyFile+mmFile+ggFile);

		String moduloDate = "27112008";
		String ggModulo = moduloDate.substring(0,2);
		String mmModulo = moduloDate.substring(2,4);
		String yyModulo = moduloDate.substring(4,dateFile.length());
		int versione = Integer.parseInt(intestazione.getVersione_modulo());
		int versioneAttuale = Integer.parseInt("010000");
		int dataVersioneAttuale = Integer.parseInt(yyModulo + mmModulo + ggModulo);

		if(dataVersione <= dataVersioneAttuale && versione <= versioneAttuale){
			return;
		}else{
			throw new IrrTelemException(13);
		}
	}

	/**
	 * Accepts only the two model codes at offsets 15–20, ignoring case; it runs before the header
	 * is parsed.
	 */
	public static void controlloAnnualita(String fornitura)
		throws IrrTelemException{
		if(!fornitura.substring(15,20).equalsIgnoreCase("PTI07") && !fornitura.substring(15,20).equalsIgnoreCase("ARI07")){
			throw new IrrTelemException(IrrTelemException.FORNITURA_DI_ANNUALITA_DIVERSA);
		}
	}

}
