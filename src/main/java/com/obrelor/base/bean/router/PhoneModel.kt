package com.obrelor.base.bean.router

import java.io.Serializable

class PhoneModel : Serializable
