/*
 * Vertical filler field: setValue pads _value with as many spaces as the _numberFiller inherited
 * from TypeRecord.
 */
package zallavo.gtpi.util;

//Filler verticale
class Filler extends TypeRecord
{

   private OutputSplitFile _splitFile; // campo function find token
   String _value = ""; // campo field di TypeRecord

   public Filler( OutputSplitFile splitFile )
   {
      _splitFile = splitFile;
   }

   public void setValue()
   {

      int number = _numberFiller;
      // Each call appends to _value, so calling setValue twice doubles the padding.
      for ( int j = 0 ; j < number ; j++ )
      {
         _value = _value + " ";
      }

   }

   public String getValue()
   {
      return this._value;
   }

   public int order()
   {
      return _order;
   }

}
