// Stand-in for JieLi OTA SDK's ICmdHandler: turns a received packet into a command (the packet and
// command types are the app's own unnamed.CmdPacket / unnamed.CmdBase).
package com.jieli.jl_bt_ota.interfaces.command;

import unnamed.CmdBase;
import unnamed.CmdPacket;

public interface ICmdHandler {
    CmdBase parseDataToCmd(CmdPacket packet, CmdBase lastCmd);
}
