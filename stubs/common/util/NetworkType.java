// Replacement for the maker's utility library: the kinds of network NetworkUtil reports.
package common.util;

public enum NetworkType {
	none, mobile, wifi
}
