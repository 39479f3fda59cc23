package concurrent;

/** Named by the abstract methods of CalcUtils only. */
public class PendingFuture {
}
