/*
 * Turns a received CmdPacket into a command object. Packets that are null or whose type is not 1
 * give null. A packet flagged as having a response becomes a fresh command carrying its parameter
 * bytes: a CmdTyped when the status is 0, and a ParseCmdType2 otherwise. Other packets put their
 * data in a CmdPayload on a ParseCmdType2.
 */
package unnamed;

import com.jieli.jl_bt_ota.interfaces.command.ICmdHandler;

public class DataToCmdHandler implements ICmdHandler {
    @Override
    public CmdBase parseDataToCmd(CmdPacket cmdPacket, CmdBase lastCmd) {
        if(cmdPacket == null) return null;
        if(cmdPacket.getType() != 1) return null;
        if(cmdPacket.getHasResponse() == 1){
            if(cmdPacket.getStatus() == 0){
                ByteDataWrapper dataWrapper = (ByteDataWrapper) new ByteDataWrapper(cmdPacket.getParamData()).setXmOpCode(cmdPacket.getXmOpCode());
                return new CmdTyped(dataWrapper).setOpCode(cmdPacket.getOpCode());
            }else{
                ByteDataWrapper dataWrapper = (ByteDataWrapper) new ByteDataWrapper(cmdPacket.getParamData()).setXmOpCode(cmdPacket.getXmOpCode());
                return new ParseCmdType2(dataWrapper).setOpCode(cmdPacket.getOpCode());
            }
        }
        CmdPayload cmdPayload = new CmdPayload();
        cmdPayload.setParamData(cmdPacket.getParamData());
        cmdPayload.setXmOpCode(cmdPacket.getXmOpCode());
        CmdBase curCmd = null;
        // If the previous command is a ParseCmdType2 it is reused and changed in place, so the
        // caller's lastCmd object gets the new opcode, sequence number and payload.
        if(lastCmd instanceof ParseCmdType2){
            curCmd = (ParseCmdType2) lastCmd;
        }else {
            curCmd = new ParseCmdType2(new ByteDataWrapper(new byte[]{}));
        }
        curCmd.setOpCode(cmdPacket.getOpCode());
        curCmd.setOpCodeSn(cmdPacket.getOpCodeSn());
        curCmd.setPayload(cmdPayload);
        return curCmd;
    }
}
