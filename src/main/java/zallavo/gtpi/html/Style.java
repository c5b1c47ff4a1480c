/*
 * Declares an empty class with no fields or methods.
 */
package zallavo.gtpi.html;

public class Style {
}
