/*
 * Supplies the file type field of the supply header. setValue takes the intestazione from the
 * Fornitura currently held by the shared OutputSplitFile and keeps its tipo_file value; getValue
 * hands it back and order reports 10. Call setValue before getValue, or the empty initial string
 * is returned.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

//#########################################################################
//##  NOME METODO:  Tipo File 
//##
//##  ATTRIBUTI NECESSARI PER I CALCOLI:                                
//##    NOME                                     TIPO                   
//##    --------------------------------------------------------------  
//##                                                                    
//##  ATTRIBUTI MODIFICATI DAI CALCOLI:                                 
//##    NOME                                     TIPO                
//##    --------------------------------------------------------------  
//##                                                                   
//##  DESCRIZIONE:                                                      
//##   la classe si occupa di restituire l'attributo richiesto
//##   
//#########################################################################
class TipoFile extends TypeRecord {
  private OutputSplitFile _splitFile;
  private Fornitura fornitura = null;
  String _value = "";

  public TipoFile(OutputSplitFile splitFile) {
    _splitFile = splitFile;
  }

  /**
   * The Fornitura and its intestazione are used without checks, so a null in either throws a
   * NullPointerException.
   */
  public void setValue() {
    fornitura = this._splitFile._fornitura;
    SmartFornitura smart = fornitura.getIntestazione();
    _value = smart.getTipo_file();
  }

  public String getValue() {
    return _value;
  }

  /**
   * Replaces the TypeRecord default of 0 with this field's own number.
   */
  public int order() {
    return 10;

  }

}
