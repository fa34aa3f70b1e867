/*
 * Combines Stopwatch elapsed time with ordering against other Timestamped values.
 */
package util.timing

interface Timestamped : Stopwatch, Comparable<Timestamped>
