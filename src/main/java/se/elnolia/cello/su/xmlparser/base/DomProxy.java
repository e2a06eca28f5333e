package se.elnolia.cello.su.xmlparser.base;

/**
 * Base of the proxies that wrap the parsed elements (the DOM) of an XML file and give their
 * users the file's data.
 */
public abstract class DomProxy {
}
