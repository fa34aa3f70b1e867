/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package file.filter;

public final class FilePlaceholder {

}
