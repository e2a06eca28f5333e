package se.elnolia.cello.sudom.proxy;

/**
 * A parsed upgrade control file where only the main elements asked for were parsed at first; the
 * others are parsed when a question first needs them.
 */
public interface OptimizedDocumentObjectProxyInterface extends DocumentObjectProxyInterface
{
}
