package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;
import zallavo.gtpi.beans.SmartFornitura;

//id_fornitura
class IdFornitura extends TypeRecord
{
   private OutputSplitFile _splitFile; // campo function find token
   private Fornitura fornitura = null;
   String _value = ""; // campo field di TypeRecord

   public IdFornitura( OutputSplitFile splitFile )
   {
      _splitFile = splitFile;

   }

   public void setValue()
   {
      fornitura = _splitFile._fornitura;
      SmartFornitura smart = fornitura.getIntestazione();
      // The old id must have at least three characters. Its last three are replaced with the new
      // fornitura id, so "ABC12345" with new id "007" becomes "ABC12007".
      int esterno = smart.getId().length() - 3;
      String id = smart.getId().substring( 0, esterno );
      /* Mantiene l'id della vecchia fornitura sostituendo
       * gli ultimi tre caratteri con l'id della nuova fornitura*/
      _value = id + _splitFile._idNewFornitura;
   }

   public String getValue()
   {
      return _value;
   }

   public int order()
   {
      return 9;
   }

}
