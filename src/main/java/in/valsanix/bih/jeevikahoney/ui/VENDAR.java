/*
 * Declares an empty package-private class with no fields or methods.
 */
package in.valsanix.bih.jeevikahoney.ui;

class VENDAR {
}
