/*
 * Supplies the module version field of the supply header. setValue reads the intestazione of the
 * Fornitura in the shared OutputSplitFile and stores its versione_modulo value; getValue returns
 * that string and order reports 15. Until setValue runs, getValue gives back the empty initial
 * value.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

//#########################################################################
//##  NOME METODO:  Versione Modulo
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
class VersioneModulo extends TypeRecord {
  private OutputSplitFile _splitFile;
  private Fornitura fornitura = null;
  String _value = "";

  public VersioneModulo(OutputSplitFile splitFile) {
    _splitFile = splitFile;
  }

  /**
   * Takes the split file's current _fornitura each time it runs. Both it and its intestazione are
   * dereferenced without checks, so a null throws.
   */
  public void setValue() {
    fornitura = this._splitFile._fornitura;
    SmartFornitura smart = fornitura.getIntestazione();
    _value = smart.getVersione_modulo();
  }

  public String getValue() {
    return _value;
  }

  /**
   * Overrides the TypeRecord default of 0 with this field's number.
   */
  public int order() {
    return 15;

  }

}
