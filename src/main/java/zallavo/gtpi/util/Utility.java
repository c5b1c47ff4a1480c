package zallavo.gtpi.util;

//#########################################################################
//##  METODI:  Utility                                                    %%
//##
//##  ATTRIBUTI NECESSARI PER I CALCOLI:    
//                                  insieme di utility            *
//##    --------------------------------------------------------------  %%
//##   
//#########################################################################
public class Utility {

  private static final boolean DEBUG_ON = false;

  //#########################################################################
  //##  METODO:  eliminaZeriPrefissi                                         %%
  //##
  //##  DESCRIZIONE:                                                         %%
  //##     Elimina zeri in testa ad una stringa                              %%
  //##   
  //##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                    %%
  //##    NOME                                     TIPO                      %%
  //##    ---------------------------------------------------------------  	%%
  //##    valore                                   String                    %%
  //#########################################################################

  public static String eliminaZeriPrefissi(String valore) {
    // Strips leading '0' characters. An empty or all-zero string gives "0". For example, "00120"
    // gives "120" and "000" gives "0".
    char[] imp = valore.toCharArray();
    int i =0;
    while ((i<imp.length) && ((imp[i] == '0') )) {i++;}
    if (i == valore.length())
        return "0";
    else
        return valore.substring(i,valore.length());
  }

  //#########################################################################
  //##  METODO:  inserisciZeriPrefissi                                         %%
  //##
  //##  DESCRIZIONE:                                                       	%%
  //##     Inserisce zeri in testa ad una stringa fino a lunghezza 3          %%
  //##   
  //##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                 	%%
  //##    NOME                                     TIPO                   	%%
  //##    ---------------------------------------------------------------  %%
  //##    valore                                   String                  	%%
  //#########################################################################

  public static String inserisciZeriPrefissi(String val) {
    // Left-pads with '0' to at least 3 characters. Longer input is returned unchanged. For
    // example, "7" gives "007" and "1234" stays "1234".
    String appValore = val;
    int i = val.length();
    while (i < 3) {
        appValore = "0" + appValore;
        i++;
    }
    return appValore;
  }

   //#########################################################################
   //##  METODO:  testoTipoCom                                               %%
   //##
   //##  DESCRIZIONE:                                                     	%%
   //##     restituisce il testo del tipo di comunicazione                    %%
   //##   
   //##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                 	%%
   //##    NOME                                     TIPO                   	%%
   //##    ---------------------------------------------------------------  %%
   //##                                                                   	%%
   //#########################################################################
  public static String testoTipocom(String tipocom) {
  	// Any code not listed gives an empty string. A null code throws NullPointerException.
  	String testo = "";

  	if (tipocom.equals("0")) testo = "DICHIARAZIONE REGOLARE";
  	if (tipocom.equals("1")) testo = "DICHIARAZIONE IRREGOLARE CON PAGAMENTO";
  	if (tipocom.equals("2")) testo = "DICHIARAZIONE CON MAGGIOR CREDITO";
  	if (tipocom.equals("3")) testo = "DICHIARAZIONE CON MINOR RIMBORSO";
  	if (tipocom.equals("A") || tipocom.equals("B"))
  	  testo = "DICHIARAZIONE IRREGOLARE SENZA PAGAMENTO";
  	return testo;
  }

  //#########################################################################
  //##  METODO:  formattaImportoEuroPerUI                                 	%%
  //##
  //##  DESCRIZIONE:                                                       	%%
  //##     La funzione inserisce il punto tra 3 cifre di un importo Euro	    %%
  //##					sostituendo il separatore decimale con la virgola     	%%
  //#########################################################################
public static String formattaImportoEuroPerUI(String valore, boolean virgola) {
    // Without a '.', the input is read as cents when virgola is false and as a whole amount when
    // it is true. For example, "12345" gives "123,45" or "12.345,00", and "5" with virgola false
    // gives "0,05".
    int ind_decimale = valore.indexOf(".");
    String valore1, valore2;

    if (ind_decimale == -1) {
      // importo in centesimi: almeno una cifra per la parte intera
      if (virgola == false) while (valore.length() < 3) valore = "0" + valore;
      ind_decimale = valore.length();
      if (virgola == false)
        ind_decimale -= 2;
    }

    valore1 = formattaImportoLirePerUI( valore.substring(0, ind_decimale) );
    valore2 = "";
    // With a '.' and virgola true, the dot itself is skipped so only the decimals are kept. One
    // decimal is padded: "1234.5" gives "1.234,50".
    if (ind_decimale < valore.length() - 1) {
      if (virgola == true) ind_decimale++;
      valore2 = valore.substring(ind_decimale, valore.length());
    }
    if (valore2.equals("")) {
      valore2 += "00";
    }
    if (valore2.length() == 1) {
      valore2 += "0";
    }
    valore = valore1 + "," + valore2;
    return valore;
}

  //#########################################################################
 	//##  METODO:  formattaImportoLirePerUI                              	    %%
	//##
	//##  DESCRIZIONE:                                                       	%%
	//##     La funzione inserisce il punto ogni 3 cifre di un importo lire	    %%
  //#########################################################################
public static String formattaImportoLirePerUI(String valore) {
    // Inserts a '.' every 3 digits from the right and keeps a leading '-'. For example, "-1234567"
    // gives "-1.234.567". An empty string throws StringIndexOutOfBoundsException.
    String importo = "";
    String segno = "";
    if (valore.charAt(0) == '-') {importo = valore.substring(1); segno = "-";}
    else {importo = valore; segno = "";}
    int i = importo.length();
    while (i > 3) {
      importo = importo.substring(0, i - 3) + "."
          + importo.substring(i - 3, importo.length());
      i = i - 3;
    }
    valore = segno + importo;
    return valore;
}

  /**
   * Replaces each blank with valueReplace, which may be any length. For example, "a b" with "%20"
   * gives "a%20b".
   */
  public static String replaceString(String path,String valueReplace) {
    //Sostituisce gli spazi con valueReplace
    char[] list = path.toCharArray();
    char valueRif = ' ';
    String valueReturn = "";

    for (int j = 0; j < path.length(); j++) {
      char value = list[j];
      if (value == valueRif) {
        valueReturn = valueReturn + valueReplace;
      }
      else {
          valueReturn = valueReturn + value;
        }
    }
    return valueReturn;
  }

  public static String centra(String stringa, int spazio) {
    int spazi;
    String testo = stringa;
    // Adds (spazio - trimmed length) / 2 blanks to each side of the untrimmed text. For example,
    // "abc" in 9 gets three on each side. Nothing is added when the text already fills spazio.
    spazi = (spazio - stringa.trim().length()) / 2;

    for (int i = 0; i < spazi; i++) {
      testo = " " + testo + " ";
    }

    return testo;
  }

  /**
   * Follows every character with a blank, including the last, so "ABC" gives "A B C ".
   */
  public static String CF_spaziato(String stringa, String pfpnf) {
    String c = "";
    String retval = "";
    for (int i = 0; i < stringa.length(); i++) {
      c = String.valueOf(stringa.charAt(i)) + " ";
      retval = retval.concat(c);
    }
    return retval;
  }


  // tengo solo il primo nome riportato
  // a 24 caratteri
  public static String compattaNome(String denom) {
    // denom must be at least 44 characters long. The first 24 are cut at the first pair of blanks,
    // so "MARIO  LUIGI..." keeps "MARIO " with one blank. Characters 24 to 43 are then appended.
    // Without a double blank, all 24 are kept.
    String compattato = "";
    String appo = "";
    String s1 = denom.substring(0, 24);
    String s2 = denom.substring(24, 44);
    appo = s1;
    for (int i = 1; i < 24; i++) {
      if ( (s1.charAt(i) == ' ') && (s1.charAt(i - 1) == ' ')) {
        appo = s1.substring(0, i);
        break;
      }
    }
    compattato = appo.concat(s2);
    return compattato;
  }

  /**
    Sostituisce una sottostringa di una stringa.
    @param source  La stringa.
    @param pattern La sottostringa.
    @param replace La stringa da metterci al posto della sottostringa.
    @return La stringa source con tutte le occorrenze della sottostringa pattern
    sostituite con replace.
 */
  public static String replace (String source, String pattern, String replace) {
    // A null source gives an empty string. pattern must not be empty: indexOf of "" matches at
    // start every time, so start never advances and the loop never ends.
    if (source != null) {
      final int len = pattern.length();
      StringBuffer sb = new StringBuffer();
      int found = -1;
      int start = 0;

      while( (found = source.indexOf(pattern, start)) != -1 ) {
        sb.append(source.substring(start, found));
        sb.append(replace);
        start = found + len;
      }
      sb.append(source.substring(start));
      return sb.toString();
    }
    return "";
  }

  /*
 * Sostituisce alcuni caratteri accentati con lettere semplici
 */
  public static String charReplace(String source) {

  // Replaces every Ü, ü and ò with U, u and o, and leaves other accented letters alone. source is
  // updated after each replace so later checks see the new text. A null source gives an empty
  // string.
  String newStr = source;
  if (source != null) {
    final int len = source.length();
    for (int i = 0; i < len; i++) {
      if (source.charAt(i) == 'Ü') {
             newStr = source.replace(source.charAt(i), 'U');
	     source = newStr;
      }
      if(source.charAt(i) == 'ü') {
             newStr = source.replace(source.charAt(i), 'u');
	     source = newStr;
      }
      if(source.charAt(i) == 'ò') {
             newStr = source.replace(source.charAt(i), 'o');
	     source = newStr;
      }
    }
  	return newStr;
  	}
  return "";

  }

  static private void dp (String message) {
    System.out.println("Utility --> " + message);
  }

}
