package com.talralio.common.bean.user;

public class ChatContacts {
}
