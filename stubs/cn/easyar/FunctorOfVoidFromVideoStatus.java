// Stand-in for EasyAR's FunctorOfVoidFromVideoStatus (cn.easyar): video status callback (statuses as
// ints: -1 error, 0 ready, 1 completed).
package cn.easyar;

public interface FunctorOfVoidFromVideoStatus {
    void invoke(int status);
}
